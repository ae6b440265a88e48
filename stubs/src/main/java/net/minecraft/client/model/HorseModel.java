// Stand-in for Minecraft's models: a horse's body and four legs, the legs swinging as it walks.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

/**
 * Builds only a body and four legs in place, unlike Minecraft's horse model, which is baked from a
 * root part and also has head, neck, tail and saddle parts.
 */
public class HorseModel<T extends AbstractHorse> extends EntityModel<T> {

    private final ModelPart body = part(10, 10, 22, 0, 11, 5);
    private final ModelPart rightHindLeg = part(4, 11, 4, -4, 14, 7);
    private final ModelPart leftHindLeg = part(4, 11, 4, 4, 14, 7);
    private final ModelPart rightFrontLeg = part(4, 11, 4, -4, 14, -12);
    private final ModelPart leftFrontLeg = part(4, 11, 4, 4, 14, -12);

    private static ModelPart part(float width, float height, float depth, float x, float y, float z) {
        return new ModelPart(List.<float[]>of(new float[] { -width / 2, 0, -depth / 2, width, height, depth, 0, 0, 0 }), PartPose.m_171419_(x, y, z), Map.of());
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        rightHindLeg.f_104203_ = leftFrontLeg.f_104203_ = swing;
        leftHindLeg.f_104203_ = rightFrontLeg.f_104203_ = -swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : List.of(body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg)) part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
    }
}
