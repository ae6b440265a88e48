// Stand-in for Minecraft: a player; each action is posted on the game bus as Forge does.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {

    public final List<String> messages = new ArrayList<>();
    public ItemStack mainHand = ItemStack.f_41583_;
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level) { super(level); }

    public void m_213846_(Component message) { messages.add(message.getString()); }

    public ItemCooldowns m_36335_() { return cooldowns; }

    /**
     * Only posts the event; Minecraft then runs the interaction unless it was cancelled.
     */
    public boolean interactOn(Entity target) { return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, target)); }

    public boolean useItem() { return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this)); }

    public boolean useItemOn(BlockPos pos) { return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos)); }
}
