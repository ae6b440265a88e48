/*
 * Extends Horse, and in part every AbstractHorse, with an accessory in container slot 2 and five
 * saddlebag slots, 3 to 7. When the horse's data is defined, two synced entries are registered for
 * Horse. Whenever the container changes and the early level check does not return, the horseshoe
 * speed modifier is rebuilt and the slot 2 stack is mirrored into those entries. Saving writes the
 * accessory and any non-empty bag slots under fixed tag keys. Loading reads the same keys back for
 * Horse only and refreshes the synced entries.
 */
package com.calterix.horse_recall.mixin;

import com.calterix.horse_recall.HorseshoeEntityData;
import com.calterix.horse_recall.HorseshoeItem;
import com.calterix.horse_recall.SaddlebagEntityData;
import com.calterix.horse_recall.SaddlebagItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public class AbstractHorseMixin {

    // Define synced data for horseshoe and saddlebag
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void horse_recall$defineSynchedData(CallbackInfo ci) {
        // Casting through Object lets the mixin code reach the target instance it is merged into.
        AbstractHorse self = (AbstractHorse) (Object) this;
        // Only Horse registers the entries, and setSyncedHorseshoe and setSyncedSaddlebag are also
        // called only for Horse, so an unregistered entry is never written.
        if (!(self instanceof Horse)) return;
        self.m_20088_().m_135372_(HorseshoeEntityData.HORSESHOE_DATA, ItemStack.f_41583_);
        self.m_20088_().m_135372_(SaddlebagEntityData.SADDLEBAG_DATA, ItemStack.f_41583_);
    }

    // Expand inventory size
    @Inject(method = "getInventorySize", at = @At("HEAD"), cancellable = true)
    private void expandInventory(CallbackInfoReturnable<Integer> cir) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        if (!(self instanceof Horse)) return;
        // Size 8 covers indices 0 to 7: the accessory at 2 plus five saddlebag slots, 3 through 7,
        // which the save, load and menu code all index.
        cir.setReturnValue(8);
    }

    // Handle inventory changes (equipping, unequipping items)
    @Inject(method = "containerChanged", at = @At("TAIL"))
    private void onInventoryChanged(Container container, CallbackInfo ci) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        if (self.m_9236_().m_5776_()) return;

        SimpleContainer inv = ((AbstractHorseAccessor)self).getInventory();
        // Slot 2 holds one stack, so a horseshoe and a saddlebag are never equipped at the same
        // time.
        ItemStack accessory = inv.m_8020_(2);

        // Handle horseshoe speed bonus
        AttributeInstance speedAttr = self.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            // The old modifier is removed on every change before any re-add, so swapping shoes
            // replaces the bonus. Removing the shoe leaves no bonus, and a non-Horse horse also
            // ends up with none.
            speedAttr.m_22120_(HorseshoeItem.HORSESHOE_SPEED_UUID);
            if (self instanceof Horse && accessory.m_41720_() instanceof HorseshoeItem horseshoe) {
                speedAttr.m_22125_(new AttributeModifier(
                    HorseshoeItem.HORSESHOE_SPEED_UUID,
                    "Horseshoe speed bonus",
                    horseshoe.getSpeedBonus(),
                    AttributeModifier.Operation.ADDITION
                ));
            }
        }

        if (self instanceof Horse) {
            // A horseshoe goes to the horseshoe entry while the saddlebag entry gets
            // ItemStack.f_41583_, and the reverse happens for a bag. This lets the screen tell
            // from entity data alone whether the bag slots are shown.
            HorseshoeEntityData.setSyncedHorseshoe(
                self,
                accessory.m_41720_() instanceof HorseshoeItem ? accessory.m_41777_() : ItemStack.f_41583_
            );
            SaddlebagEntityData.setSyncedSaddlebag(
                self,
                accessory.m_41720_() instanceof SaddlebagItem ? accessory.m_41777_() : ItemStack.f_41583_
            );
        }
    }

    // Save accessory item and saddlebag contents
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saveAccessories(CompoundTag nbt, CallbackInfo ci) {
        // Unlike loading, saving has no Horse check, so this runs for every AbstractHorse.
        AbstractHorse self = (AbstractHorse) (Object) this;

        SimpleContainer inv = ((AbstractHorseAccessor)self).getInventory();
        ItemStack accessory = inv.m_8020_(2);

        if (!accessory.m_41619_()) {
            // This key must match the one read in loadAccessories.
            nbt.m_128365_("AccessoryItem", accessory.m_41739_(new CompoundTag()));
        }

        // Handle saddlebag contents
        CompoundTag bagContents = new CompoundTag();
        // Each non-empty slot from 3 to 7 is stored under its own index, for example slot 5 as
        // Slot5, so loading puts items back in the same positions even when there are gaps.
        for (int i = 3; i <= 7; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_()) {
                bagContents.m_128365_("Slot" + i, s.m_41739_(new CompoundTag()));
            }
        }
        if (!bagContents.m_128456_()) {
            nbt.m_128365_("SaddlebagContents", bagContents);
        }
    }

    // Load accessory item and saddlebag contents
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void loadAccessories(CompoundTag nbt, CallbackInfo ci) {
        AbstractHorse self = (AbstractHorse) (Object) this;
        // Other horses have no slot 2 yet while the base load runs.
        if (!(self instanceof Horse)) return;

        SimpleContainer inv = ((AbstractHorseAccessor)self).getInventory();

        // Handle main accessory item
        if (nbt.m_128425_("AccessoryItem", 10)) { // 10 = CompoundTag
            ItemStack accessory = ItemStack.m_41712_(nbt.m_128469_("AccessoryItem"));
            // The synced entries are refreshed here from the loaded stack, using the same choice
            // as onInventoryChanged.
            inv.m_6836_(2, accessory);

            HorseshoeEntityData.setSyncedHorseshoe(
                self,
                accessory.m_41720_() instanceof HorseshoeItem ? accessory.m_41777_() : ItemStack.f_41583_
            );
            SaddlebagEntityData.setSyncedSaddlebag(
                self,
                accessory.m_41720_() instanceof SaddlebagItem ? accessory.m_41777_() : ItemStack.f_41583_
            );
        }

        // Restore saddlebag contents
        if (nbt.m_128425_("SaddlebagContents", 10)) { // 10 = CompoundTag
            CompoundTag bagContents = nbt.m_128469_("SaddlebagContents");
            // A missing key leaves that slot as it was. This matches the save, which skips empty
            // slots.
            for (int i = 3; i <= 7; i++) {
                String key = "Slot" + i;
                if (bagContents.m_128425_(key, 10)) { // 10 = CompoundTag
                    inv.m_6836_(i, ItemStack.m_41712_(bagContents.m_128469_(key)));
                }
            }
        }
    }
}
