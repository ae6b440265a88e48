// Stand-in for Minecraft: a horse-like mob carrying a chest of fifteen slots.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends AbstractHorse {

    protected AbstractChestedHorse(Level level) { super(level); }

    @Override
    protected int getInventorySize() { return 17; }
}
