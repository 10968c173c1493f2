// Stand-in for the dynamic-lights mod's entity luminance provider and its types.
package dev.lambdaurora.lambdynlights.api.entity.luminance;

import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public interface EntityLuminance {
    Type type();

    int getLuminance(ItemLightSourceManager itemLightSourceManager, Entity entity);

    record Type(Identifier id, EntityLuminance luminance) {
        public static Type registerSimple(Identifier id, EntityLuminance luminance) {
            return new Type(id, luminance);
        }
    }
}
