// Stand-in for Minecraft: slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);
}
