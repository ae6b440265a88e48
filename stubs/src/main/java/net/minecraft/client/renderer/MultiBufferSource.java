// Stand-in for Minecraft's renderer: one buffer a texture, kept to show what was drawn in it.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.resources.ResourceLocation;

public class MultiBufferSource {

    public final Map<ResourceLocation, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type.texture(), t -> new VertexConsumer()); }
}
