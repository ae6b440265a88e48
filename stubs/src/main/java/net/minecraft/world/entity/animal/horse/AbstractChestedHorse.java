// Stand-in for Minecraft: a horse-like mob that can carry a chest of fifteen slots.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends AbstractHorse {

    private boolean chest;

    protected AbstractChestedHorse(Level level) { super(level); }

    public void setChest(boolean chest) {
        this.chest = chest;
        inventory = new SimpleContainer(getInventorySize(), this::containerChanged);
    }

    @Override
    protected int getInventorySize() { return chest ? 17 : 2; }
}
