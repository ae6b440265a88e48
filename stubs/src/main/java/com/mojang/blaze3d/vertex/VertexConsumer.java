// Stand-in for Minecraft's renderer: records each cube drawn and the angles it was turned by.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {

    public record Drawn(float[] cube, float xRot, float yRot, float zRot) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void cube(float[] cube, float xRot, float yRot, float zRot) { drawn.add(new Drawn(cube, xRot, yRot, zRot)); }
}
