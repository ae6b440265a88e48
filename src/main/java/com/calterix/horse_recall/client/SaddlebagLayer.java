/*
 * Draws a pair of saddlebags on a horse whose synced equipment holds a saddlebag item. Each frame
 * it reads the synced stack, copies three fields of the parent horse model's body part onto the
 * body part of its own SaddlebagModel, then draws that model with the saddlebag texture. Like the
 * horseshoe layer, it draws nothing while entity_model_features is loaded.
 */
package com.calterix.horse_recall.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.calterix.horse_recall.SaddlebagEntityData;
import com.calterix.horse_recall.SaddlebagItem;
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
public class SaddlebagLayer extends RenderLayer<Horse, HorseModel<Horse>> {

    private static final ResourceLocation SADDLEBAG_TEXTURE =
            new ResourceLocation("horse_recall", "textures/entity/horse/saddlebag.png");

    private static final boolean EMF_LOADED =
            ModList.get().isLoaded("entity_model_features");

    /**
     * A single model shared by every horse this layer draws; its body fields carry over from the
     * previous horse until they are overwritten below.
     */
    private final SaddlebagModel model;

    public SaddlebagLayer(RenderLayerParent<Horse, HorseModel<Horse>> parent,
                          EntityModelSet modelSet) {
        super(parent);
        this.model = new SaddlebagModel(modelSet.m_171103_(ClientEvents.SADDLEBAG_LAYER));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       Horse horse, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        if (EMF_LOADED) return;

        ItemStack bags = SaddlebagEntityData.getSyncedSaddlebag(horse);
        // Only a stack whose item is a SaddlebagItem gets bags drawn; anything else, including an
        // empty stack, returns here.
        if (!(bags.m_41720_() instanceof SaddlebagItem)) return;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(SADDLEBAG_TEXTURE));

        // Unlike the horseshoe layer, the draw below runs even when this check fails, and the body
        // then keeps the fields from the last copy or from createMesh.
        if (this.m_117386_() instanceof HorseModelAccessor parentModel) {
            ModelPart parentBody = parentModel.getBody();

            // Copy only rotation: bags inherit horse's body pitch/yaw/roll.
            // Position is hardcoded in the saddlebag model via PartPose (left bag at x=8,
            // right bag at x=-8, relative to the body origin)
            model.body.f_104203_ = parentBody.f_104203_;
            model.body.f_104204_ = parentBody.f_104204_;
            model.body.f_104205_ = parentBody.f_104205_;
        }

        model.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
