// Stand-in for Minecraft: a menu, its slots in the order added.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {

    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(Object menuType, int containerId) {}

    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }
}
