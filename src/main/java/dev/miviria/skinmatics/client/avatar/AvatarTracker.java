package dev.miviria.skinmatics.client.avatar;

import dev.miviria.skinmatics.SkinmaticsClient;
import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.util.EyeUtils;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

/**
 * The running state of one entity's avatar: its animation tick count and blinking.
 */
public class AvatarTracker {
    /**
     * Counts client ticks since the tracker was created and is never reset.
     */
    public int tickCount = 0;
    protected AvatarData avatar;
    protected int blinkTick;

    public AvatarTracker(UUID uuid, AvatarData avatar) {
        this.setAvatar(avatar);
    }

    public AvatarData getAvatar() {
        return avatar;
    }

    /**
     * Changing avatar also resets the blink, using the new avatar's blink length.
     */
    public void setAvatar(AvatarData avatar) {
        this.avatar = avatar;
        // Starting one blink length before tick 0 keeps the eyes open at first.
        this.blinkTick = -avatar.eyes().blinkingTicks();
    }

    public boolean isBlinking() {
        // With blinkingTicks 4 and a blink started at tick 10, this holds for ticks 10 to 13.
        return blinkTick + avatar.eyes().blinkingTicks() > tickCount;
    }

    /**
     * A new blink starts with a one in blinkingChance chance per tick; zero or less never blinks.
     */
    public void tick() {
        tickCount++;
        // A running blink is never restarted, so each blink lasts its full length.
        if (avatar.eyes().blinkingChance() <= 0 || isBlinking()) return;
        // With blinkingChance 100, nextInt(100) is 0 on about one tick in a hundred.
        if (SkinmaticsClient.RANDOM.nextInt(avatar.eyes().blinkingChance()) == 0) blinkTick = tickCount;
    }

    public String getEyeState(String group, AvatarRenderState state) {
        // Closed eyes override any dynamic state for the group.
        return state.skinmatics$eyesClosed() ? EyeUtils.STATE_CLOSED : EyeUtils.getDynamicState(group, state);
    }
}
