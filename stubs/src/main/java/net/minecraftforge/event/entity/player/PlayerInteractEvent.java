// Stand-in for Forge: what a player does with the stack in hand.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final ItemStack stack;

    protected PlayerInteractEvent(Player player) {
        this.player = player;
        // This always takes the main hand's stack, read once here; Forge's event carries a hand
        // and reads that hand's stack on each getItemStack call.
        this.stack = player.mainHand;
    }

    public Player getEntity() { return player; }

    public ItemStack getItemStack() { return stack; }

    public static class EntityInteract extends PlayerInteractEvent {

        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }

    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player) { super(player); }
    }

    public static class RightClickBlock extends PlayerInteractEvent {

        private final BlockPos pos;

        public RightClickBlock(Player player, BlockPos pos) {
            super(player);
            this.pos = pos;
        }

        public BlockPos getPos() { return pos; }
    }
}
