/*
 * Builds and draws two saddlebag cubes hung from an empty body part. Both bags are children of
 * body, so writing body's fields in SaddlebagLayer moves them together, and drawing body is the
 * single draw call. The constructor fetches body from the root and the bags from body, matching
 * the tree that createMesh builds.
 */
package com.calterix.horse_recall.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SaddlebagModel extends EntityModel<AbstractHorse> {

    public final ModelPart leftBag;
    public final ModelPart rightBag;
    public final ModelPart body;

    public SaddlebagModel(ModelPart root) {
        this.body = root.m_171324_("body");
        // The bags are looked up on body, not on the root, because createMesh adds them as body's
        // children.
        this.leftBag = body.m_171324_("left_bag");
        this.rightBag = body.m_171324_("right_bag");
    }

    public static LayerDefinition createMesh() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Body has no cubes of its own; it only supplies the pivot (0, 11, 5) that the bags hang
        // from.
        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0f, 11f, 5f));

        body.m_171599_("right_bag",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171481_(0f, 0f, 0f, 4f, 8f, 8f),
                PartPose.m_171419_(-8f, 4f, -4f));

        // Mirrors the right bag: the cube's first argument is -4 instead of 0, the pivot x is 8
        // instead of -8, and m_171514_ gets (0, 16) instead of (0, 0).
        body.m_171599_("left_bag",
                CubeListBuilder.m_171558_().m_171514_(0, 16)
                        .m_171481_(-4f, 0f, 0f, 4f, 8f, 8f),
                PartPose.m_171419_(8f, 4f, -4f));

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(AbstractHorse entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // No animation needed here — the layer copies rotation from the actual horse
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay,
                               float r, float g, float b, float a) {
        // Only body is drawn; the bag fields are kept for lookup but reach the buffer only as
        // body's children.
        body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
    }
}
