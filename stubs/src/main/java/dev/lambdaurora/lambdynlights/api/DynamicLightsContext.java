// Stand-in for the dynamic-lights mod's context handed to initializers.
package dev.lambdaurora.lambdynlights.api;

import dev.lambdaurora.lambdynlights.api.entity.EntityLightSourceManager;

public interface DynamicLightsContext {
    EntityLightSourceManager entityLightSourceManager();
}
