// Stand-in for Minecraft: an entity living in one level; moved to another, it is made anew there.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {

    private UUID uuid = UUID.randomUUID();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private Level level;
    private double x, y, z;
    private Component customName;
    private boolean shiftKeyDown;
    private Entity vehicle;

    public Entity(Level level) {
        this.level = level;
        defineSynchedData();
    }

    protected void defineSynchedData() {}

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public SynchedEntityData m_20088_() { return entityData; }

    public double m_20185_() { return x; }

    public double getY() { return y; }

    public double m_20189_() { return z; }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Entity m_5489_(ServerLevel destination) {
        Entity moved;
        try {
            // Needs a public constructor taking a Level, or this throws; Minecraft makes the copy
            // from the entity type.
            moved = getClass().getConstructor(Level.class).newInstance(destination);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        moved.restoreFrom(this);
        level.entities.remove(uuid);
        destination.addFreshEntity(moved);
        return moved;
    }

    /**
     * Only UUID and custom name carry over; Minecraft copies all saved data, position included.
     */
    protected void restoreFrom(Entity old) {
        uuid = old.uuid;
        customName = old.customName;
    }

    public boolean m_8077_() { return customName != null; }

    public Component m_7770_() { return customName; }

    public void setCustomName(Component name) { customName = name; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public Entity m_20202_() { return vehicle; }

    public void startRiding(Entity entity) { vehicle = entity; }

    public void m_8127_() { vehicle = null; }
}
