// Stand-in for Minecraft's models: a part with cubes, named children, a pivot and angles.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {

    public final List<float[]> cubes;
    public final PartPose pose;
    private final Map<String, ModelPart> children;
    public float f_104203_, f_104204_, f_104205_;

    public ModelPart(List<float[]> cubes, PartPose pose, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.pose = pose;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Ignores the pose stack, pivot, light, overlay and colour and only records cubes with summed
     * angles, unlike Minecraft, which transforms vertices through the pose stack.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        render(consumer, 0, 0, 0);
    }

    private void render(VertexConsumer consumer, float xRot, float yRot, float zRot) {
        float x = xRot + f_104203_, y = yRot + f_104204_, z = zRot + f_104205_;
        cubes.forEach(cube -> consumer.cube(cube, x, y, z));
        children.values().forEach(child -> child.render(consumer, x, y, z));
    }
}
