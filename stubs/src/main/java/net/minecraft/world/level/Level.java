// Stand-in for Minecraft: a level keeping its entities by UUID and its blocks by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {

    public static final int MIN_Y = -64;

    public final RandomSource f_46441_ = new RandomSource();
    public final Map<UUID, Entity> entities = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }

    public void addFreshEntity(Entity entity) { entities.put(entity.m_20148_(), entity); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    /**
     * The type is ignored: leaves are always skipped, which Minecraft does only for its no-leaves
     * heightmap.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return blocks.entrySet().stream()
                .filter(e -> e.getKey().m_123341_() == x && e.getKey().m_123343_() == z)
                .filter(e -> !e.getValue().m_60795_() && !e.getValue().m_204336_(BlockTags.LEAVES))
                .mapToInt(e -> e.getKey().m_123342_() + 1).max().orElse(MIN_Y);
    }

    /**
     * Only records the sound; nothing is played.
     */
    public void m_5594_(Player player, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " at " + pos);
    }
}
