// Stand-in for Minecraft: a menu, its slots in the order added.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {

    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    protected AbstractContainerMenu(Object menuType, int containerId) { this.containerId = containerId; }

    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }
}
