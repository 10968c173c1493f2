// Stand-in for the game's render pipeline: a location and whether faces are culled.
package com.mojang.blaze3d.pipeline;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/**
 * Unlike the game's pipeline, this stub keeps only location and cull, with no shaders or blending.
 */
public record RenderPipeline(Identifier getLocation, boolean isCull) {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Optional<Identifier> location = Optional.empty();
        private boolean cull = true;

        public Builder withLocation(Identifier location) {
            this.location = Optional.of(location);
            return this;
        }

        public Builder withCull(boolean cull) {
            this.cull = cull;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location.orElseThrow(), cull);
        }
    }
}
