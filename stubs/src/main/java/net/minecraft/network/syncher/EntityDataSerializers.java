// Stand-in for Minecraft: the types a synced entry can hold.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final Class<ItemStack> f_135033_ = ItemStack.class;
}
