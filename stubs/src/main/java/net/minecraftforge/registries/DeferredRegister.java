// Stand-in for Forge: entries kept until the mod bus posts the registry event.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {

    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modId, name);
        // A repeated name silently replaces the earlier supplier, and an entry added after the
        // registry event is never registered; Forge's DeferredRegister throws in both cases.
        entries.put(id, supplier);
        return new RegistryObject<>(id, registry);
    }

    public void register(EventBus bus) { bus.register(this); }

    @SubscribeEvent
    public void addEntries(RegisterEvent event) { entries.forEach((id, supplier) -> registry.register(id, supplier.get())); }
}
