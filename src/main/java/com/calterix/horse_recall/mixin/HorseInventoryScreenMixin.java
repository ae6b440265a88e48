/*
 * Draws the extra slot art on the horse inventory screen after its own background. For a Horse it
 * always draws an animated icon behind slot 2. It also draws five slot backgrounds behind slots 3
 * to 7 when the synced saddlebag entry holds a SaddlebagItem. Each position is the menu's slot
 * coordinate minus one on both axes, measured from f_97735_ and f_97736_.
 */
package com.calterix.horse_recall.mixin;

import com.calterix.horse_recall.SaddlebagEntityData;
import com.calterix.horse_recall.SaddlebagItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.HorseInventoryMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HorseInventoryScreen.class)
public abstract class HorseInventoryScreenMixin extends AbstractContainerScreen<HorseInventoryMenu> {

    /**
     * The horse this screen was opened for; it decides both the Horse check and which synced
     * saddlebag entry is read.
     */
    @Shadow @Final private AbstractHorse f_98812_;

    protected HorseInventoryScreenMixin(HorseInventoryMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    // Animated icon sheet for slot 2 (three 18x18 frames)
    private static final ResourceLocation SLOT_ICONS =
            new ResourceLocation("horse_recall", "textures/gui/slot_icons.png");

    // Single slot background for custom slots
    private static final ResourceLocation SLOT_BG =
            new ResourceLocation("horse_recall", "textures/gui/slot_bg.png");

    @Inject(method = "renderBg", at = @At("TAIL"))
    private void renderCustomSlots(GuiGraphics graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
        // Only Horse has the accessory slots and defines the synced saddlebag entry; chested and
        // other horses skip all custom drawing.
        if (!(f_98812_ instanceof Horse)) return;
        // Animate slot 2 icon
        int shoeFrame = (int) ((System.currentTimeMillis() / 1500L) % 3L); // change 1500 to adjust speed
        // The frame is chosen by its x offset, shoeFrame * 18, within a 54 by 18 sheet. For
        // example, at 4000 ms the frame is 4000 / 1500 = 2, giving x offset 36. It is drawn at (7,
        // 53), one pixel up and left of the slot at (8, 54).
        graphics.m_280163_(SLOT_ICONS, f_97735_ + 7, f_97736_ + 53, shoeFrame * 18, 0.0F, 18, 18, 54, 18);

        // Saddlebag slot backgrounds (slots 3+)
        boolean bagEquipped = SaddlebagEntityData.getSyncedSaddlebag(f_98812_).m_41720_() instanceof SaddlebagItem;
        if (bagEquipped) {
            for (int i = 0; i < 5; i++) {
                // An x of 79 + i * 18 and a y of 17 are one less than the menu's 80 + i * 18 and
                // 18, so each 18 by 18 background frames its slot.
                int slotX = f_97735_ + 79 + i * 18;
                int slotY = f_97736_ + 17;
                graphics.m_280163_(SLOT_BG, slotX, slotY, 0.0F, 0.0F, 18, 18, 18, 18);
            }
        }
    }


}
