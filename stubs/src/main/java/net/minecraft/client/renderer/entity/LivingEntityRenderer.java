// Stand-in for Minecraft's renderer: poses a living entity's model, then draws its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> implements RenderLayerParent<T, M> {

    public final List<RenderLayer<T, M>> layers = new ArrayList<>();
    protected final M model;

    protected LivingEntityRenderer(M model) { this.model = model; }

    public M m_7200_() { return model; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    public void render(T entity, float limbSwing, float limbSwingAmount, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Only the layers are drawn, with zero age and head angles; Minecraft also draws the model
        // itself.
        model.m_6973_(entity, limbSwing, limbSwingAmount, 0, 0, 0);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(poseStack, buffer, light, entity, limbSwing, limbSwingAmount, 0, 0, 0, 0);
    }
}
