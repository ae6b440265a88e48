// Stand-in for Minecraft: a menu slot over one container index, at x, y on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {

    public final Container container;
    public final int index;
    public final int x;
    public final int y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }

    public boolean m_6659_() { return true; }

    public int m_6641_() { return 64; }
}
