// Stand-in for Minecraft's GUI: a menu's screen, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {

    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166;
    protected int f_97735_, f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
    }

    public void init(int width, int height) {
        f_97735_ = (width - imageWidth) / 2;
        f_97736_ = (height - imageHeight) / 2;
    }

    /**
     * Only draws the background, unlike Minecraft's screen, which also draws slots, items, labels
     * and tooltips.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBg(graphics, partialTick, mouseX, mouseY); }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
}
