// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack (host API): a stack of 2D translate-and-scale poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Each pose keeps only a translation and a scale, with no rotation, unlike Minecraft's PoseStack,
 * which holds full matrices.
 */
public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        // translation x, y, z and scale x, y, z
        stack.push(new float[]{0, 0, 0, 1, 1, 1});
    }

    public void m_85836_() {
        stack.push(stack.peek().clone());
    }

    public void m_85849_() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[0] += pose[3] * x;
        pose[1] += pose[4] * y;
        pose[2] += pose[5] * z;
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    public float x(float localX) {
        return stack.peek()[0] + stack.peek()[3] * localX;
    }

    public float y(float localY) {
        return stack.peek()[1] + stack.peek()[4] * localY;
    }

    public float scale() {
        return stack.peek()[3];
    }
}
