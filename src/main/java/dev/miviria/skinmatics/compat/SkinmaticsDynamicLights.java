/*
 * Makes players and mannequins give off dynamic light taken from their Skinmatics avatar, through
 * the LambDynamicLights API. A luminance type is registered once in a static field. When the
 * dynamic lights initializer runs, it subscribes to the entity light source registration event and
 * maps both entity types to one shared luminance instance, whose type() points back to that
 * registered type. Light is read for each entity on demand from the avatar tracker manager.
 */
package dev.miviria.skinmatics.compat;

import dev.lambdaurora.lambdynlights.api.DynamicLightsContext;
import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;
import dev.lambdaurora.lambdynlights.api.entity.luminance.EntityLuminance;
import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;
import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.avatar.AvatarTracker;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Range;
import org.jspecify.annotations.NonNull;

public class SkinmaticsDynamicLights implements DynamicLightsInitializer {
    public static final EntityLuminance.Type PROFILED_ENTITY = EntityLuminance.Type.registerSimple(
            SkinmaticsMod.of("profiled_entity"),
            ProfileEntityLuminance.INSTANCE
    );

    @Override
    public void onInitializeDynamicLights(final @NonNull DynamicLightsContext init) {
        init.entityLightSourceManager().onRegisterEvent().register(context -> {
            context.register(EntityType.PLAYER, ProfileEntityLuminance.INSTANCE);
            context.register(EntityType.MANNEQUIN, ProfileEntityLuminance.INSTANCE);
        });
    }

    public static final class ProfileEntityLuminance implements EntityLuminance {
        public static final ProfileEntityLuminance INSTANCE = new ProfileEntityLuminance();

        private ProfileEntityLuminance() {
        }

        @Override
        public @NonNull Type type() {
            return PROFILED_ENTITY;
        }

        @Override
        public @Range(from = 0, to = 15) int getLuminance(@NonNull ItemLightSourceManager itemLightSourceManager, @NonNull Entity entity) {
            final AvatarTracker tracker = AvatarTrackerManager.INSTANCE.get(entity);

            // Entities without a tracker give 0, the dark end of the 0 to 15 range. Otherwise the
            // avatar's lights value is returned as is, with no clamping here.
            return tracker != null ? tracker.getAvatar().lights().get() : 0;
        }
    }
}
