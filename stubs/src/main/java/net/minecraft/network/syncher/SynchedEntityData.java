// Stand-in for Minecraft: an entity's synced data, a map from entry id to value.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {

    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();

    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * Ids count from 1 per class alone; Minecraft starts after its superclasses' ids, from 0.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, Class<T> type) {
        return new EntityDataAccessor<>(NEXT_IDS.merge(owner, 1, Integer::sum), type);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) { return key.type().cast(entry(key)); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { entry(key); values.put(key.id(), value); }

    private Object entry(EntityDataAccessor<?> key) {
        Object value = values.get(key.id());
        if (value == null) throw new IllegalArgumentException("Unknown data id " + key.id());
        return value;
    }
}
