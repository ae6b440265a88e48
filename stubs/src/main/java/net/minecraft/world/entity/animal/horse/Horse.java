// Stand-in for Minecraft: the horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {

    public Horse(Level level) { super(level); }
}
