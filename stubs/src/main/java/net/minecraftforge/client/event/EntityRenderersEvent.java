// Stand-in for Forge: the client's renderer set-up events on the mod bus.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {

        public final Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();

        /**
         * The supplier is called at once and its result stored; Forge keeps the supplier and calls
         * it later, when the model layers are loaded.
         */
        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) { definitions.put(location, supplier.get()); }
    }

    public static class AddLayers extends EntityRenderersEvent {

        private final Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers;
        private final EntityModelSet entityModels;

        public AddLayers(Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers, EntityModelSet entityModels) {
            this.renderers = renderers;
            this.entityModels = entityModels;
        }

        @SuppressWarnings("unchecked")
        public <T extends LivingEntity, R extends LivingEntityRenderer<T, ? extends EntityModel<T>>> R getRenderer(EntityType<? extends T> type) {
            return (R) renderers.get(type);
        }

        public EntityModelSet getEntityModels() { return entityModels; }
    }
}
