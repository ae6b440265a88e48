// Stand-in for Minecraft: entity types, which renderers are kept by.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.horse.Horse;

public class EntityType<T extends Entity> {
    public static final EntityType<Horse> f_20457_ = new EntityType<>();
}
