// Stand-in for the dynamic-lights mod's item light sources (none here).
package dev.lambdaurora.lambdynlights.api.item;

public interface ItemLightSourceManager {
}
