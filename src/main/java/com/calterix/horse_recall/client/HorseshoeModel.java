/*
 * Defines and draws four small cubes, one per horse leg, that form the horseshoes. createMesh
 * builds the mesh registered under ClientEvents.HORSESHOE_LAYER, the constructor fetches its four
 * named parts from the baked root, and HorseshoeLayer writes leg fields into those public parts
 * before calling the draw method. The model does no animation of its own.
 */
package com.calterix.horse_recall.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseshoeModel extends EntityModel<AbstractHorse> {

    /**
     * Public so HorseshoeLayer can write the copied leg fields into them each frame; only the
     * references are final, not the parts' fields.
     */
    public final ModelPart rightHindLeg;
    public final ModelPart leftHindLeg;
    public final ModelPart rightFrontLeg;
    public final ModelPart leftFrontLeg;

    public HorseshoeModel(ModelPart root) {
        // These names must match the ones given in createMesh exactly.
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    public static LayerDefinition createMesh() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // One CubeDeformation of 0.3 is shared by all four leg cubes, so each shoe is grown by the
        // same amount.
        CubeDeformation deformation = new CubeDeformation(0.3f);

        // All legs use the same texture offset
        partdefinition.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1f, 8f, -1f, 4f, 2f, 4f, deformation),
                PartPose.m_171419_(-4f, 14f, 7f));

        // Mirror of the right hind leg: the cube's first argument is -3 instead of -1 and the
        // pivot x is 4 instead of -4; the other values match.
        partdefinition.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-3f, 8f, -1f, 4f, 2f, 4f, deformation),
                PartPose.m_171419_(4f, 14f, 7f));

        // Front legs reuse the hind-leg cube values except for a third argument of -1.9 instead of
        // -1, and their pivot sits at z -12 rather than 7, with the same -4 and 4 on x.
        partdefinition.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1f, 8f, -1.9f, 4f, 2f, 4f, deformation),
                PartPose.m_171419_(-4f, 14f, -12f));

        partdefinition.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-3f, 8f, -1.9f, 4f, 2f, 4f, deformation),
                PartPose.m_171419_(4f, 14f, -12f));

        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    /**
     * Left empty; the leg fields come only from HorseshoeLayer, which writes them before each
     * draw.
     */
    @Override
    public void m_6973_(AbstractHorse entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // No animation needed for horseshoe — the layer copies
        // rotation from the actual horse's leg parts
    }

    /**
     * Draws the four legs in a fixed order with identical light, overlay and colour arguments; the
     * layer passes 1.0 for all four colour values.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay,
                               float r, float g, float b, float a) {
        rightHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
        leftHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
        rightFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
        leftFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
    }
}
