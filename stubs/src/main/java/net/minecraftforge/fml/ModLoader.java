// Stand-in for Forge's loader: constructs the mods on the class path, registers their subscribers and fires the loading events.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinLaunchService;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {

    public static HorseRenderer horseRenderer;

    public static synchronized void load() throws Exception {
        if (horseRenderer != null) return;
        ClassLoader loader = ModLoader.class.getClassLoader();
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String name : classesBeside(modsToml)) {
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    ModList.get().mods.add(mod.value());
                    type.getConstructor().newInstance();
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's modid and dist list are ignored, so every annotated class is
                // registered; Forge skips a subscriber whose dist list leaves out the running
                // side.
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        HorseRenderer renderer = new HorseRenderer();
        // Only the horse renderer is offered to AddLayers; Forge offers the renderer of every
        // living entity type, and the player skin renderers besides.
        modBus.post(new EntityRenderersEvent.AddLayers(Map.of(EntityType.f_20457_, renderer), new EntityModelSet(layers.definitions)));
        horseRenderer = renderer;
    }

    private static List<String> classesBeside(URL modsToml) throws Exception {
        URI uri = modsToml.toURI();
        Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class"))
                    .map(file -> file.substring(0, file.length() - 6).replace('/', '.'))
                    .filter(name -> MixinLaunchService.mixinPackages.stream().noneMatch(name::startsWith)).toList();
        }
    }
}
