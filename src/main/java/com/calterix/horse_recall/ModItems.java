/*
 * Declares the mod's items in one deferred register: two horseshoe tiers that differ in one item
 * property and in speed bonus, plus a saddlebag. Each entry is built lazily by its supplier when
 * the register fires on the mod bus.
 */
package com.calterix.horse_recall;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, HorseRecall.MODID);

    // Second argument is the horseshoe's speed bonus.
    public static final RegistryObject<Item> IRON_HORSESHOE = ITEMS.register("iron_horseshoe",
            () -> new HorseshoeItem(new Item.Properties().m_41503_(256), 0.05)
    );

    /**
     * Same constructor as iron with a lower property value, 64 against 256, and three times the
     * bonus, 0.15 against 0.05.
     */
    public static final RegistryObject<Item> GOLD_HORSESHOE = ITEMS.register("gold_horseshoe",
            () -> new HorseshoeItem(new Item.Properties().m_41503_(64), 0.15)
    );

    public static final RegistryObject<Item> SADDLEBAG = ITEMS.register("saddlebag",
            () -> new SaddlebagItem(new Item.Properties().m_41487_(1))
    );
}
