// Stand-in for Minecraft: sound events by name.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final ResourceLocation f_12087_ = new ResourceLocation("minecraft", "entity.leash_knot.place");
}
