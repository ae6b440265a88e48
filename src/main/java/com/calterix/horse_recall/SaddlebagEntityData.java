package com.calterix.horse_recall;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;

/**
 * Syncs the equipped saddlebag item from server to client via SynchedEntityData.
 * The server sets this; the client reads it.
 */
public class SaddlebagEntityData {

    /**
     * Allocated against Horse like the horseshoe accessor, so the two entries get separate ids in
     * the same class.
     */
    public static final EntityDataAccessor<ItemStack> SADDLEBAG_DATA =
            SynchedEntityData.m_135353_(Horse.class, EntityDataSerializers.f_135033_);

    /** Read the currently equipped saddlebag. Works on both client and server. */
    public static ItemStack getSyncedSaddlebag(AbstractHorse horse) {
        return horse.m_20088_().m_135370_(SADDLEBAG_DATA);
    }

    /** Write a saddlebag to sync to clients. */
    public static void setSyncedSaddlebag(AbstractHorse horse, ItemStack stack) {
        // Only a write made here is seen by clients; reads on either side return the last synced
        // stack.
        horse.m_20088_().m_135381_(SADDLEBAG_DATA, stack);
    }
}
