// Stand-in for Minecraft's renderer: the horse's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.world.entity.animal.horse.Horse;

public class HorseRenderer extends LivingEntityRenderer<Horse, HorseModel<Horse>> {

    public HorseRenderer() { super(new HorseModel<>()); }
}
