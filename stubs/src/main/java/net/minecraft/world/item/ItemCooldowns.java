// Stand-in for Minecraft: a player's item cooldowns, in ticks left.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {

    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public boolean m_41519_(Item item) { return ticksLeft.getOrDefault(item, 0) > 0; }

    public void addCooldown(Item item, int ticks) { ticksLeft.put(item, ticks); }
}
