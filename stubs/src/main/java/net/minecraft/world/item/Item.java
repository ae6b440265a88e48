// Stand-in for Minecraft: an item type.
package net.minecraft.world.item;

public class Item {

    public final int maxDamage;
    public final int maxStackSize;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxStackSize;
    }

    public static class Properties {

        int maxDamage;
        int maxStackSize = 64;

        public Properties m_41503_(int maxDamage) { this.maxDamage = maxDamage; this.maxStackSize = 1; return this; }

        /**
         * No check here; Minecraft throws if durability was already set.
         */
        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
    }
}
