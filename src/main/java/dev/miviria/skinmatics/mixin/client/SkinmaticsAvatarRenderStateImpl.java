/*
 * Adds two Skinmatics fields to AvatarRenderState: an avatar tracker and an eyes-closed flag. Both
 * are set together by skinmatics$apply and read back through the getters of the implemented
 * interfaces.
 */
package dev.miviria.skinmatics.mixin.client;

import dev.miviria.skinmatics.api.v1.client.AvatarTrackedEntity;
import dev.miviria.skinmatics.api.v1.client.SkinmaticsAvatarRenderState;
import dev.miviria.skinmatics.client.avatar.AvatarTracker;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public class SkinmaticsAvatarRenderStateImpl implements AvatarTrackedEntity, SkinmaticsAvatarRenderState {
    /**
     * The tracker starts null and the flag starts false, so a render state never passed through
     * skinmatics$apply reports no tracker and open eyes.
     */
    @Unique
    protected AvatarTracker skinmatics$tracker = null;
    @Unique
    protected boolean skinmatics$eyesClosed = false;

    @Override
    public void skinmatics$apply(final AvatarTracker tracker, final boolean eyesClosed) {
        this.skinmatics$tracker = tracker;
        this.skinmatics$eyesClosed = eyesClosed;
    }

    @Override
    public AvatarTracker skinmatics$getTracker() {
        return skinmatics$tracker;
    }

    @Override
    public boolean skinmatics$eyesClosed() {
        return skinmatics$eyesClosed;
    }
}
