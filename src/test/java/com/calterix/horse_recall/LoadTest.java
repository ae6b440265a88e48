package com.calterix.horse_recall;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calterix.horse_recall.mixin.AbstractHorseAccessor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("horse_recall", name));
    }

    @Test
    void loaderRegistersTheItemsAndMixinsWidenOnlyTheHorse() {
        assertEquals(true, ModList.get().isLoaded("horse_recall"));
        assertEquals(0.05, ((HorseshoeItem) item("iron_horseshoe")).getSpeedBonus());
        assertEquals(256, item("iron_horseshoe").maxDamage);
        assertEquals(0.15, ((HorseshoeItem) item("gold_horseshoe")).getSpeedBonus());
        assertEquals(64, item("gold_horseshoe").maxDamage);
        assertEquals(1, item("saddlebag").maxStackSize);
        assertEquals(item("saddlebag"), ModItems.SADDLEBAG.get());

        Horse horse = new Horse(new Level(false));
        assertEquals(8, ((AbstractHorseAccessor) horse).getInventory().getContainerSize());
        assertEquals(ItemStack.f_41583_, HorseshoeEntityData.getSyncedHorseshoe(horse));
        assertEquals(ItemStack.f_41583_, SaddlebagEntityData.getSyncedSaddlebag(horse));
        AbstractHorse other = new AbstractHorse(new Level(false)) {};
        assertEquals(2, ((AbstractHorseAccessor) other).getInventory().getContainerSize());
    }
}
