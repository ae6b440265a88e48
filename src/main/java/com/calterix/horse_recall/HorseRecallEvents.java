package com.calterix.horse_recall;

import com.calterix.horse_recall.mixin.AbstractHorseAccessor;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handlers are static because the subscriber registers the class itself; each cancels its event
 * only after it has acted.
 */
@Mod.EventBusSubscriber(modid = HorseRecall.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HorseRecallEvents {

    /**
     * Key in the horn's stack tag holding the bound horse's UUID; its presence alone marks the
     * horn as bound.
     */
    public static final String BOUND_HORSE_UUID = "horse_recall.bound_uuid";

    // ── 1. Binding a horn to a horse (shift+right-click) ──────────────────────

    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!player.m_6144_()) return;
        if (!(stack.m_41720_() instanceof InstrumentItem)) return;
        if (!(event.getTarget() instanceof AbstractHorse horse)) return;
        // Every later step writes the stack tag, so this return must stay ahead of them.
        if (player.m_9236_().m_5776_()) return;

        CompoundTag tag = stack.m_41784_();

        // A horn binds only once; nothing here rebinds or clears it.
        if (tag.m_128403_(BOUND_HORSE_UUID)) {
            player.m_213846_(Component.m_237113_("This horn is already bound to a horse."));
            return;
        }

        tag.m_128362_(BOUND_HORSE_UUID, horse.m_20148_());

        // Glint via an Unbreaking I entry in the Enchantments tag
        ListTag enchantments = new ListTag();
        CompoundTag dummyEnchant = new CompoundTag();
        dummyEnchant.m_128359_("id", "minecraft:unbreaking");
        dummyEnchant.m_128376_("lvl", (short) 1);
        enchantments.add(dummyEnchant);
        // The list is built fresh and holds only the glint entry.
        tag.m_128365_("Enchantments", enchantments);

        // HideFlags 33 hides the enchantments and the additional tooltip lines
        tag.m_128405_("HideFlags", 33);

        // Add lore line, stored directly as a JSON string
        ListTag lore = new ListTag();
        lore.add(StringTag.m_129297_("{\"text\":\"Bonded to horse\",\"color\":\"gray\",\"italic\":false}"));
        // An existing display compound is reused so its other entries survive; only Lore is set
        // here.
        CompoundTag display = tag.m_128441_("display") ? tag.m_128469_("display") : new CompoundTag();
        display.m_128365_("Lore", lore);
        tag.m_128365_("display", display);

        player.m_213846_(Component.m_237113_(
                "Horn bound to " + (horse.m_8077_() ? horse.m_7770_().getString() : "your horse") + "."
        ));
        // Cancelled so the click does not also reach the horse's own interaction.
        event.setCanceled(true);
    }

    // ── 2. Right-clicking the horn to summon the horse ────────────────────────

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // This check is the inverse of the binding handler's first check, so one click never both
        // binds and summons.
        if (player.m_6144_()) return;
        if (!(stack.m_41720_() instanceof InstrumentItem)) return;
        // The ServerPlayer cast below relies on this return.
        if (player.m_9236_().m_5776_()) return;
        if (player.m_36335_().m_41519_(stack.m_41720_())) return;

        CompoundTag tag = stack.m_41784_();
        // Unbound horns fall through to their normal use.
        if (!tag.m_128403_(BOUND_HORSE_UUID)) return;

        UUID horseUUID = tag.m_128342_(BOUND_HORSE_UUID);
        ServerPlayer serverPlayer = (ServerPlayer) player;
        ServerLevel level = serverPlayer.m_284548_();

        // Search every dimension for the bound horse
        AbstractHorse horse = null;
        ServerLevel horseLevel = null;
        // Stops at the first level whose entity with this UUID is a horse; an entity of another
        // type there is skipped.
        for (ServerLevel sl : level.m_7654_().m_129785_()) {
            if (sl.m_8791_(horseUUID) instanceof AbstractHorse h) {
                horse = h;
                horseLevel = sl;
                break;
            }
        }

        if (horse == null) {
            player.m_213846_(Component.m_237113_("Your horse could not be found."));
            return;
        }

        // The spot is searched before anything moves, so a failed search leaves the horse where it
        // was.
        BlockPos spawnPos = findSafeSpawnPos(level, player);
        if (spawnPos == null) {
            player.m_213846_(Component.m_237113_("No safe spot found nearby to summon your horse."));
            return;
        }

        // The spawn spot belongs to the player's level, so a horse found elsewhere is first moved
        // into it; the move hands back the horse's new entity there (null when it cannot move).
        if (horseLevel != level) {
            horse = (AbstractHorse) horse.m_5489_(level);
            if (horse == null) return;
        }

        // Centre of the block, e.g. block x 12 gives 12.5; y stays at the block's base.
        double tx = spawnPos.m_123341_() + 0.5;
        double ty = spawnPos.m_123342_();
        double tz = spawnPos.m_123343_() + 0.5;

        horse.m_6021_(tx, ty, tz);
        // The effect is centred one block above the landing point.
        level.m_8767_(ParticleTypes.f_123760_, tx, ty + 1, tz, 30, 0.5, 1.0, 0.5, 0.1);
        horse.m_21573_().m_5624_(player, 1.2);

        event.setCanceled(true);
    }

    // ── 3. Right-clicking a fence while riding a horse that carries a lead ties it up

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        // The ServerLevel cast below relies on this return.
        if (player.m_9236_().m_5776_()) return;

        if (!(player.m_20202_() instanceof AbstractHorse horse)) return;

        // Only a saddled horse with a lead in inventory slot 2
        SimpleContainer inv = ((AbstractHorseAccessor) horse).getInventory();
        if (!inv.m_8020_(0).m_150930_(Items.f_42450_)) return;

        // The stack itself is kept so the lead can be consumed from it after tying.
        ItemStack leadSlot = inv.m_8020_(2);
        if (!leadSlot.m_150930_(Items.f_42655_)) return;

        BlockPos fencePos = event.getPos();
        BlockState fenceState = player.m_9236_().m_8055_(fencePos);
        if (!fenceState.m_204336_(BlockTags.f_13039_)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        // Drop any existing leash first
        if (horse.m_21523_()) {
            horse.m_21455_(true, false);
        }

        // Tie the horse to a knot on the fence
        LeashFenceKnotEntity knot = LeashFenceKnotEntity.m_31844_(level, fencePos);
        horse.m_21463_(knot, true);

        // Consume the lead from the inventory
        leadSlot.m_41774_(1);

        // Dismount player
        player.m_8127_();

        // Play leash attach sound
        level.m_5594_(null, fencePos, SoundEvents.f_12087_, SoundSource.NEUTRAL, 1.0f, 1.0f);

        // Cancelled so the fence block's own right-click does not run as well.
        event.setCanceled(true);
    }

    // ── Safe spawn position helper ────────────────────────────────────────────

    private static final int SAFE_SPAWN_ATTEMPTS = 12;
    private static final double SPAWN_MIN_DIST = 10;
    private static final double SPAWN_MAX_DIST = 15;

    // Picks a random surface spot in a ring around the player with solid ground and three free blocks
    private static BlockPos findSafeSpawnPos(ServerLevel level, Player player) {
        // Twelve random tries at most; when none pass this returns null, which the caller must
        // handle.
        for (int i = 0; i < SAFE_SPAWN_ATTEMPTS; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // Distance spans 10 to 15 blocks, e.g. a roll of 0.4 gives 10 + 0.4 * 5 = 12.
            double dist = SPAWN_MIN_DIST + level.f_46441_.m_188500_() * (SPAWN_MAX_DIST - SPAWN_MIN_DIST);

            // floor rather than a plain cast keeps negative coordinates right: -3.2 becomes -4,
            // not -3.
            int bx = (int) Math.floor(player.m_20185_() + Math.cos(angle) * dist);
            int bz = (int) Math.floor(player.m_20189_() + Math.sin(angle) * dist);
            // Leaves don't count as surface, so a spot under a tree passes unless the air checks
            // below hit its leaves.
            int surfaceY = level.m_6924_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bx, bz);

            // The heightmap Y is the first block above the surface, so the feet stand there and
            // the block under them is the ground.
            BlockPos feet  = new BlockPos(bx, surfaceY, bz);
            BlockPos head  = new BlockPos(bx, surfaceY + 1, bz);
            BlockPos above = new BlockPos(bx, surfaceY + 2, bz);

            BlockState below = level.m_8055_(feet.m_7495_());
            if (!below.m_280296_()) continue;
            if (!level.m_8055_(feet).m_60795_()) continue;
            if (!level.m_8055_(head).m_60795_()) continue;
            if (!level.m_8055_(above).m_60795_()) continue;

            return feet;
        }
        return null;
    }
}
