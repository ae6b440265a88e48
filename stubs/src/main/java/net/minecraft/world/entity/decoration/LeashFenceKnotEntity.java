// Stand-in for Minecraft: the knot on a fence that leashes are tied to.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LeashFenceKnotEntity extends Entity {

    public final BlockPos pos;

    private LeashFenceKnotEntity(Level level, BlockPos pos) {
        super(level);
        this.pos = pos;
        m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    public static LeashFenceKnotEntity m_31844_(Level level, BlockPos pos) {
        // Scans the whole level; Minecraft searches only a box around the post.
        for (Entity entity : level.entities.values()) {
            if (entity instanceof LeashFenceKnotEntity knot && knot.pos.equals(pos)) return knot;
        }
        LeashFenceKnotEntity knot = new LeashFenceKnotEntity(level, pos);
        level.addFreshEntity(knot);
        return knot;
    }
}
