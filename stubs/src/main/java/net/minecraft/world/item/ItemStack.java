// Stand-in for Minecraft: a stack of items with its tag, saved by the item's registry name.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    /**
     * Empty gives null here; Minecraft gives air.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int getCount() { return m_41619_() ? 0 : count; }

    public void m_41774_(int amount) { count -= amount; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /**
     * Empty stacks copy as is; Minecraft returns its empty stack.
     */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.m_41784_().putAll(tag);
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        // Saved as an int; Minecraft writes a byte.
        nbt.m_128405_("Count", count);
        if (tag != null) nbt.m_128365_("tag", tag);
        return nbt;
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation((String) nbt.get("id")));
        ItemStack stack = item == null ? f_41583_ : new ItemStack(item, (Integer) nbt.get("Count"));
        if (item != null && nbt.m_128425_("tag", 10)) stack.tag = nbt.m_128469_("tag");
        return stack;
    }

    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
