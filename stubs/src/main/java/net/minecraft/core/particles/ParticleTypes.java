// Stand-in for Minecraft: particle types by name.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ResourceLocation f_123760_ = new ResourceLocation("minecraft", "portal");
}
