// Stand-in for Minecraft: block tags by name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class BlockTags {
    public static final ResourceLocation f_13039_ = new ResourceLocation("minecraft", "fences");
    public static final ResourceLocation LEAVES = new ResourceLocation("minecraft", "leaves");
}
