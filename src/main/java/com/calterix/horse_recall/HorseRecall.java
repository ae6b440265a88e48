/*
 * Mod entry point that, on construction, hands the item deferred register to the mod event bus so
 * its items get registered.
 */
package com.calterix.horse_recall;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HorseRecall.MODID)
public class HorseRecall {

    public static final String MODID = "horse_recall";

    public HorseRecall() {
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
