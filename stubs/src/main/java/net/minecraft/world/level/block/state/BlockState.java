// Stand-in for Minecraft: a block, solid or not, with its tags.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class BlockState {

    public static final BlockState AIR = new BlockState("air", false);

    private final String name;
    private final boolean solid;
    private final Set<ResourceLocation> tags;

    public BlockState(String name, boolean solid, ResourceLocation... tags) {
        this.name = name;
        this.solid = solid;
        this.tags = Set.of(tags);
    }

    public boolean m_204336_(ResourceLocation tag) { return tags.contains(tag); }

    public boolean m_280296_() { return solid; }

    /**
     * Identity with AIR only; in Minecraft, cave and void air also count.
     */
    public boolean m_60795_() { return this == AIR; }

    @Override
    public String toString() { return name; }
}
