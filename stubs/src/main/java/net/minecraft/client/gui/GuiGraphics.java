// Stand-in for Minecraft's GUI: draws into an image, copying texture regions read from the class path.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {

    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();

    public final BufferedImage image;

    public GuiGraphics(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    /**
     * Writes pixels over the image without blending, throws past its edges and draws nothing for
     * reversed corners, unlike Minecraft's fill, which blends and swaps them.
     */
    public void fill(int x1, int y1, int x2, int y2, int colour) {
        for (int x = x1; x < x2; x++) for (int y = y1; y < y2; y++) image.setRGB(x, y, colour);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, GuiGraphics::read);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int sx = (int) ((u + i) * source.getWidth() / textureWidth), sy = (int) ((v + j) * source.getHeight() / textureHeight);
                image.setRGB(x + i, y + j, source.getRGB(sx, sy));
            }
        }
    }

    private static BufferedImage read(ResourceLocation texture) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IOException("Missing texture " + path);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(Path file) throws IOException { ImageIO.write(image, "png", file.toFile()); }
}
