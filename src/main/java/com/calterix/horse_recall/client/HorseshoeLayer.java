/*
 * Draws horseshoe cubes over a horse's four legs when the horse's synced equipment holds a
 * horseshoe item, choosing an iron or gold block texture. Each frame it reads the synced stack,
 * copies three fields of each leg from the parent horse model into the single HorseshoeModel it
 * owns, and then draws that model. The whole layer is skipped while the entity_model_features mod
 * is loaded.
 */
package com.calterix.horse_recall.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.calterix.horse_recall.HorseshoeEntityData;
import com.calterix.horse_recall.HorseshoeItem;
import com.calterix.horse_recall.ModItems;
import com.calterix.horse_recall.mixin.HorseModelAccessor;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

@OnlyIn(Dist.CLIENT)
public class HorseshoeLayer extends RenderLayer<Horse, HorseModel<Horse>> {

    private static final ResourceLocation IRON_TEXTURE =
            new ResourceLocation("minecraft", "textures/block/iron_block.png");
    private static final ResourceLocation GOLD_TEXTURE =
            new ResourceLocation("minecraft", "textures/block/gold_block.png");

    // This runs once at class-load, not per-frame
    private static final boolean EMF_LOADED =
            ModList.get().isLoaded("entity_model_features");

    /**
     * One model instance is reused for every horse this layer draws, so its leg fields hold
     * whatever the last horse copied in and must be set again before each draw.
     */
    private final HorseshoeModel model;

    public HorseshoeLayer(RenderLayerParent<Horse, HorseModel<Horse>> parent,
                          EntityModelSet modelSet) {
        super(parent);
        this.model = new HorseshoeModel(modelSet.m_171103_(ClientEvents.HORSESHOE_LAYER));
    }

    /**
     * Copies only these three fields; every other field of the horseshoe part, including what
     * createMesh set through PartPose, is left as it was.
     */
    private static void copyRotationOnly(ModelPart horse, ModelPart horseshoe) {
        horseshoe.f_104203_ = horse.f_104203_;
        horseshoe.f_104204_ = horse.f_104204_;
        horseshoe.f_104205_ = horse.f_104205_;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       Horse horse, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        // Checked first, so that while that mod is present nothing else runs, not even the synced
        // stack lookup.
        if (EMF_LOADED) return;

        ItemStack horseShoe = HorseshoeEntityData.getSyncedHorseshoe(horse);
        // An empty or non-horseshoe stack ends the frame here with nothing drawn.
        if (!(horseShoe.m_41720_() instanceof HorseshoeItem)) return;

        // Any horseshoe that is not the iron one falls through to the gold texture, so a further
        // horseshoe type would render gold unless this test is extended.
        ResourceLocation texture = horseShoe.m_150930_(ModItems.IRON_HORSESHOE.get())
                ? IRON_TEXTURE : GOLD_TEXTURE;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(texture));

        // If the parent model does not expose the accessor, the legs are neither copied nor drawn.
        if (this.m_117386_() instanceof HorseModelAccessor parentModel) {
            // Copy animated leg rotations from parent to horseshoe model
            copyRotationOnly(parentModel.getRightHindLeg(), model.rightHindLeg);
            copyRotationOnly(parentModel.getLeftHindLeg(), model.leftHindLeg);
            copyRotationOnly(parentModel.getRightFrontLeg(), model.rightFrontLeg);
            copyRotationOnly(parentModel.getLeftFrontLeg(), model.leftFrontLeg);

            model.m_7695_(poseStack, vertexConsumer, packedLight,
                    OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
