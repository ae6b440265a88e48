package com.calterix.horse_recall.mixin;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives the render layers the horse model's body and legs, whose angles they copy.
 */
@Mixin(HorseModel.class)
public interface HorseModelAccessor {

    @Accessor("body")
    ModelPart getBody();

    @Accessor("rightHindLeg")
    ModelPart getRightHindLeg();

    @Accessor("leftHindLeg")
    ModelPart getLeftHindLeg();

    @Accessor("rightFrontLeg")
    ModelPart getRightFrontLeg();

    @Accessor("leftFrontLeg")
    ModelPart getLeftFrontLeg();
}
