// Stand-in for Minecraft: an entity with attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {

    /**
     * Movement speed, base 0.1, is the only attribute here.
     */
    private final Map<String, AttributeInstance> attributes = new HashMap<>(Map.of(Attributes.f_22279_, new AttributeInstance(0.1)));

    public LivingEntity(Level level) { super(level); }

    public AttributeInstance m_21051_(String attribute) { return attributes.get(attribute); }
}
