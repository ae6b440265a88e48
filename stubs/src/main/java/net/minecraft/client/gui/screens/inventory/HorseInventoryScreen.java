// Stand-in for Minecraft's GUI: the horse's inventory screen, a grey panel with its slots drawn darker.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.HorseInventoryMenu;
import net.minecraft.world.inventory.Slot;

public class HorseInventoryScreen extends AbstractContainerScreen<HorseInventoryMenu> {

    private final AbstractHorse f_98812_;

    public HorseInventoryScreen(HorseInventoryMenu menu, Inventory inventory, AbstractHorse horse) {
        super(menu, inventory, horse.m_7770_());
        this.f_98812_ = horse;
    }

    /**
     * Plain fills only in this stub; Minecraft blits the screen texture, adds chest slots and
     * draws the horse.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(f_97735_, f_97736_, f_97735_ + imageWidth, f_97736_ + imageHeight, 0xFFC6C6C6);
        for (Slot slot : menu.slots.subList(0, 2)) {
            graphics.fill(f_97735_ + slot.x - 1, f_97736_ + slot.y - 1, f_97735_ + slot.x + 17, f_97736_ + slot.y + 17, 0xFF8B8B8B);
        }
    }
}
