// Stand-in for the game's render submission queue: records each model and custom geometry
// submitted, with its order and render type; custom geometry runs against a counting consumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record Submission(int order, String kind, RenderType renderType, int vertices, int color) {
        @Override
        public String toString() {
            return kind + " order " + order + " " + renderType.name() + " " + renderType.texture() + (vertices > 0 ? " " + vertices + " vertices" : "");
        }
    }

    public final List<Submission> submissions = new ArrayList<>();
    private int order;

    public SubmitNodeCollector order(int order) {
        this.order = order;
        return this;
    }

    public <S> void submitModel(Object model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, Object sprite, int outlineColor, Object crumblingOverlay) {
        submissions.add(new Submission(order, "model", renderType, 0, color));
    }

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        int[] count = {0};
        VertexConsumer consumer = new VertexConsumer() {
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                count[0]++;
                return this;
            }

            public VertexConsumer setColor(int color) {
                return this;
            }

            public VertexConsumer setUv(float u, float v) {
                return this;
            }

            public VertexConsumer setOverlay(int overlay) {
                return this;
            }

            public VertexConsumer setLight(int light) {
                return this;
            }

            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                return this;
            }
        };
        // Runs the geometry at once against a consumer that only counts vertices and drops the
        // rest; the game stores the renderer and runs it later, when its batch is drawn.
        renderer.render(poseStack.last(), consumer);
        submissions.add(new Submission(order, "geometry", renderType, count[0], 0));
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
