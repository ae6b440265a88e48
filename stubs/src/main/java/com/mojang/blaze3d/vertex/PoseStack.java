// Stand-in for Minecraft's renderer: the transform stack, unused by this stand-in.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
