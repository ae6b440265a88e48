// Stand-in for Minecraft: a fixed number of slots that reports each change to its owner.
package net.minecraft.world;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {

    private final ItemStack[] items;
    private final Consumer<Container> listener;

    public SimpleContainer(int size, Consumer<Container> listener) {
        this.items = new ItemStack[size];
        this.listener = listener;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }

    /**
     * Stacks are stored uncapped; Minecraft trims them to the container's stack limit before
     * notifying listeners.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        listener.accept(this);
    }
}
