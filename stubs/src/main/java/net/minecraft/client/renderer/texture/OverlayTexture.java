// Stand-in for Minecraft's renderer: the overlay colour values.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 0;
}
