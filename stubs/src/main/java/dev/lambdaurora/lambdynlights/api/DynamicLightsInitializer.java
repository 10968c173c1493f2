// Stand-in for the dynamic-lights mod's initializer entrypoint ("lambdynlights:initializer").
package dev.lambdaurora.lambdynlights.api;

public interface DynamicLightsInitializer {
    void onInitializeDynamicLights(DynamicLightsContext context);
}
