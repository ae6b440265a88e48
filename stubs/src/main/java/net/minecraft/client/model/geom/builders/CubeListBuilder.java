// Stand-in for Minecraft's models: the cubes of a part, each x, y, z, width, height, depth, growth, u, v.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {

    final List<float[]> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new float[] { x, y, z, width, height, depth, deformation.grow(), u, v });
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        return m_171488_(x, y, z, width, height, depth, new CubeDeformation(0));
    }
}
