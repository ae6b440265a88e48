/*
 * Exposes the private inventory field of AbstractHorse through a Mixin accessor, so the other
 * mixins can cast a horse and read its container directly.
 */
package com.calterix.horse_recall.mixin;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractHorse.class)
public interface AbstractHorseAccessor {

    // Direct getter for the inventory field
    @Accessor("inventory")
    SimpleContainer getInventory();
}
