// Stand-in for the dynamic-lights mod's entity light sources: luminance by entity type, filled by
// the register event.
package dev.lambdaurora.lambdynlights.api.entity;

import dev.lambdaurora.lambdynlights.api.entity.luminance.EntityLuminance;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.EntityType;

public class EntityLightSourceManager {
    private final Event<OnRegister> onRegister = new Event<>();
    private final Map<EntityType<?>, EntityLuminance> luminances = new HashMap<>();

    public Event<OnRegister> onRegisterEvent() {
        return onRegister;
    }

    public void refresh() {
        luminances.clear();
        onRegister.fire(listener -> listener.onRegister(luminances::put));
    }

    public EntityLuminance get(EntityType<?> type) {
        return luminances.get(type);
    }

    public interface OnRegister {
        void onRegister(RegisterContext context);
    }

    public interface RegisterContext {
        void register(EntityType<?> type, EntityLuminance luminance);
    }
}
