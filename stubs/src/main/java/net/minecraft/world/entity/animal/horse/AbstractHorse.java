// Stand-in for Minecraft: a horse-like mob with an inventory, saddle in slot 0 and armour in slot 1.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Mob {

    public SimpleContainer inventory;

    protected AbstractHorse(Level level) {
        super(level);
        inventory = new SimpleContainer(getInventorySize(), this::containerChanged);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
    }

    protected int getInventorySize() {
        return 2;
    }

    /**
     * Empty here; Minecraft refreshes saddle state.
     */
    public void containerChanged(Container container) {
    }

    @Override
    protected void restoreFrom(Entity old) {
        super.restoreFrom(old);
        CompoundTag saved = new CompoundTag();
        ((AbstractHorse) old).addAdditionalSaveData(saved);
        readAdditionalSaveData(saved);
    }

    /**
     * Writes only the saddle; Minecraft also saves taming, owner and base entity data.
     */
    public void addAdditionalSaveData(CompoundTag tag) {
        if (!inventory.m_8020_(0).m_41619_()) tag.m_128365_("SaddleItem", inventory.m_8020_(0).m_41739_(new CompoundTag()));
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128425_("SaddleItem", 10)) inventory.m_6836_(0, ItemStack.m_41712_(tag.m_128469_("SaddleItem")));
    }
}
