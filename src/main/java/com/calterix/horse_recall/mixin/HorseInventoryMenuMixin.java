/*
 * Adds the custom slots to the horse inventory menu, after its own slots, when the menu is built
 * for a Horse. Slot 2 is the accessory slot: it is always active and accepts Items.f_42655_, a
 * HorseshoeItem or a SaddlebagItem. Slots 3 to 7 form a row that is active, and accepts items,
 * only while slot 2 holds a SaddlebagItem. The screen mixin draws their backgrounds under the
 * matching synced condition.
 */
package com.calterix.horse_recall.mixin;

import com.calterix.horse_recall.HorseshoeItem;
import com.calterix.horse_recall.SaddlebagItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.HorseInventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HorseInventoryMenu.class)
public abstract class HorseInventoryMenuMixin extends AbstractContainerMenu {

    /**
     * This constructor exists only so this abstract subclass of AbstractContainerMenu compiles; it
     * passes null and 0 to the two-argument super constructor.
     */
    protected HorseInventoryMenuMixin() {
        super(null, 0);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void addCustomSlots(int id, Inventory playerInv, Container horseContainer, AbstractHorse horse, CallbackInfo ci) {
        if (!(horse instanceof Horse)) return;
        // Placed at (8, 54); m_6659_ returns true unconditionally here, unlike the gated bag slots
        // below.
        this.m_38897_(new Slot(horseContainer, 2, 8, 54) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42655_)
                    || stack.m_41720_() instanceof HorseshoeItem
                    || stack.m_41720_() instanceof SaddlebagItem;
            }

            @Override
            public boolean m_6659_() {
                return true;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        // Saddlebag slots (3+) as a horizontal row
        // Only active if saddlebag is equipped
        for (int i = 0; i < 5; i++) {
            int slotIndex = 3 + i;
            // The five slots sit at x = 80, 98, 116, 134 and 152, all at y = 18; the screen mixin
            // draws backgrounds from these coordinates.
            int slotX = 80 + i * 18;
            int slotY = 18;
            this.m_38897_(new Slot(horseContainer, slotIndex, slotX, slotY) {
                @Override
                public boolean m_6659_() {
                    // Only active if saddlebag is equipped in slot 2
                    return horseContainer.m_8020_(2).m_41720_() instanceof SaddlebagItem;
                }
                // Only allow placing items while active
                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Tying placement to the active state stops items going into the bag slots
                    // while no bag is equipped.
                    return this.m_6659_();
                }
            });
        }
    }

}
