package com.calterix.horse_recall;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;

/**
 * Syncs the equipped horseshoe from server to client.
 * Server writes via setSyncedHorseshoe(), client reads via getSyncedHorseshoe().
 */
public class HorseshoeEntityData {

    /**
     * The id is allocated against Horse, though get and set accept any AbstractHorse.
     */
    public static final EntityDataAccessor<ItemStack> HORSESHOE_DATA =
            SynchedEntityData.m_135353_(Horse.class, EntityDataSerializers.f_135033_);

    /** Read the currently equipped horseshoe. Works on both client and server. */
    public static ItemStack getSyncedHorseshoe(AbstractHorse horse) {
        return horse.m_20088_().m_135370_(HORSESHOE_DATA);
    }

    /** Write a horseshoe to sync to clients. */
    public static void setSyncedHorseshoe(AbstractHorse horse, ItemStack stack) {
        // Only a write made here is seen by clients; reads on either side return the last synced
        // stack.
        horse.m_20088_().m_135381_(HORSESHOE_DATA, stack);
    }
}
