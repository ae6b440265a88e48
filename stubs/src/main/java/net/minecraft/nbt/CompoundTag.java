// Stand-in for Minecraft: an NBT compound, a plain map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.UUID;

public class CompoundTag extends HashMap<String, Object> {

    public boolean m_128403_(String key) { return get(key) instanceof UUID; }

    public void m_128362_(String key, UUID value) { put(key, value); }

    public UUID m_128342_(String key) { return (UUID) get(key); }

    public void m_128359_(String key, String value) { put(key, value); }

    public void m_128376_(String key, short value) { put(key, value); }

    public void m_128405_(String key, int value) { put(key, value); }

    public void m_128365_(String key, Object tag) { put(key, tag); }

    public boolean m_128441_(String key) { return containsKey(key); }

    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    /**
     * Only compound (10), list (9) and string (8) match; Minecraft also knows numeric types and 99
     * for any number.
     */
    public boolean m_128425_(String key, int type) {
        Object value = get(key);
        return type == (value instanceof CompoundTag ? 10 : value instanceof ListTag ? 9 : value instanceof String || value instanceof StringTag ? 8 : -1);
    }

    public boolean m_128456_() { return isEmpty(); }
}
