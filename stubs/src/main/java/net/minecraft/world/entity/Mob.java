// Stand-in for Minecraft: a living entity that walks by path navigation and can be leashed.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation();
    private Entity leashHolder;

    public Mob(Level level) { super(level); }

    public PathNavigation m_21573_() { return navigation; }

    public boolean m_21523_() { return leashHolder != null; }

    public Entity getLeashHolder() { return leashHolder; }

    public void m_21455_(boolean broadcast, boolean dropLead) { leashHolder = null; }

    public void m_21463_(Entity holder, boolean broadcast) { leashHolder = holder; }
}
