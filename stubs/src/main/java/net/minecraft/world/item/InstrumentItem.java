// Stand-in for Minecraft: an instrument such as the goat horn.
package net.minecraft.world.item;

public class InstrumentItem extends Item {

    public InstrumentItem(Properties properties) { super(properties); }
}
