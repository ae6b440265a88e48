// Stand-in for Minecraft: an attribute's value, its base plus its ADDITION modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {

    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /**
     * No clamp here; Minecraft clamps the sum to the attribute's range.
     */
    public double getValue() {
        return base + modifiers.values().stream().filter(m -> m.operation() == AttributeModifier.Operation.ADDITION).mapToDouble(AttributeModifier::amount).sum();
    }
}
