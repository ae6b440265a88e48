/*
 * Registers two model layer definitions for the client and attaches the horseshoe and saddlebag
 * render layers to the renderer returned for EntityType.f_20457_. The annotation places both
 * handlers on the mod event bus for the client dist only. The locations registered here are the
 * same ones the two layer constructors look up in the entity model set, so each location must stay
 * paired with its createMesh supplier.
 */
package com.calterix.horse_recall.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "horse_recall", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Shared key between the registration below and HorseshoeLayer's constructor; both sides reuse
     * this constant, so the "main" part name always matches.
     */
    public static final ModelLayerLocation HORSESHOE_LAYER = new ModelLayerLocation(
            new ResourceLocation("horse_recall", "horseshoe"), "main");

    public static final ModelLayerLocation SADDLEBAG_LAYER = new ModelLayerLocation(
            new ResourceLocation("horse_recall", "saddlebag"), "main");

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(HORSESHOE_LAYER, HorseshoeModel::createMesh);
        event.registerLayerDefinition(SADDLEBAG_LAYER, SaddlebagModel::createMesh);
    }

    @SubscribeEvent
    public static void addRenderLayers(EntityRenderersEvent.AddLayers event) {
        // The result is typed generically; the instanceof check below is what ensures the layer
        // constructors receive a HorseRenderer as their parent.
        LivingEntityRenderer<Horse, ? extends EntityModel<Horse>> horseRenderer =
                event.getRenderer(EntityType.f_20457_);

        // Only add layers to horse renderer
        if (horseRenderer instanceof HorseRenderer hr) {
            hr.m_115326_(new HorseshoeLayer(hr, event.getEntityModels()));
            hr.m_115326_(new SaddlebagLayer(hr, event.getEntityModels()));
        }
    }
}
