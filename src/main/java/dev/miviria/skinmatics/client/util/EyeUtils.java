package dev.miviria.skinmatics.client.util;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Pose;

import org.jspecify.annotations.Nullable;

/**
 * A set of utilities for managing eye states.
 */
public interface EyeUtils {
    String GROUP_EYES = "eyes";
    String GROUP_RIGHT = "right", GROUP_LEFT = "left";

    String STATE_CLOSED = "closed",
            STATE_FRONT = "front",
            STATE_UP = "up",
            STATE_DOWN = "down",
            STATE_RIGHT = "right",
            STATE_RIGHT_UP = "rightUp",
            STATE_RIGHT_DOWN = "rightDown",
            STATE_LEFT = "left",
            STATE_LEFT_UP = "leftUp",
            STATE_LEFT_DOWN = "leftDown";
    String STATE_IDLE = STATE_FRONT;
    /**
     * Threshold in degrees: 8 * 2.8125 = 22.5, so a head must turn at least 22.5 degrees before
     * the eyes leave the front state.
     */
    float MIN_ROT = 8.0f * 2.8125f;

    /**
     * Returns true if {@code pitch} indicates the looking up.
     */
    static boolean isUp(float pitch) {
        // Negative pitch is up; exactly -22.5 already counts as up because the comparison is
        // inclusive.
        return pitch <= -MIN_ROT;
    }

    /**
     * Returns true if {@code pitch} indicates down.
     */
    static boolean isDown(float pitch) {
        return pitch >= MIN_ROT;
    }

    /**
     * Returns true if {@code yaw} indicates right.
     */
    static boolean isRight(float yaw) {
        return yaw >= MIN_ROT;
    }

    /**
     * Returns true if {@code yaw} indicates left.
     */
    static boolean isLeft(float yaw) {
        return yaw <= -MIN_ROT;
    }

    /**
     * Gets the pitch from a {@link net.minecraft.client.renderer.entity.state.LivingEntityRenderState LivingEntityRenderState}.
     */
    static float getPitch(LivingEntityRenderState state) {
        return state.xRot;
    }

    /**
     * Gets the yaw from a {@link net.minecraft.client.renderer.entity.state.LivingEntityRenderState LivingEntityRenderState}.
     */
    static float getYaw(LivingEntityRenderState state) {
        return state.yRot;
    }

    /**
     * Gets the direction that the eyes should be facing.
     * <p>
     * <ul>
     *     <li>Up</li>
     *     <li>Down</li>
     *     <li>Right</li>
     *     <li>Left</li>
     *     <li>Right Up</li>
     *     <li>Right Down</li>
     *     <li>Left Up</li>
     *     <li>Left Down</li>
     *     <li>Front</li>
     * </ul>
     *
     * @param yaw The yaw.
     * @param pitch The pitch.
     * @return The direct that the eyes should be facing.
     */
    static String getDirection(float yaw, float pitch) {
        // Up and down, and right and left, cannot both be true for one value, so at most one
        // vertical and one horizontal flag hold.
        boolean up = isUp(pitch);
        boolean down = isDown(pitch);
        boolean right = isRight(yaw);
        boolean left = isLeft(yaw);
        // Diagonals are checked before single directions; reordering these branches would make
        // diagonal states unreachable.
        if (up && right) {
            return STATE_RIGHT_UP;
        } else if (up && left) {
            return STATE_LEFT_UP;
        } else if (down && right) {
            return STATE_RIGHT_DOWN;
        } else if (down && left) {
            return  STATE_LEFT_DOWN;
        } else if (up) {
            return STATE_UP;
        } else if (down) {
            return STATE_DOWN;
        } else if (right) {
            return STATE_RIGHT;
        } else if (left) {
            return STATE_LEFT;
        }
        return STATE_FRONT;
    }

    /**
     * Gets the eye state for a texture group, taking closed states into account.
     *
     * @param group The texture group (left, right, etc.)
     * @param state The living entity state.
     * @return Either {@link #getDirection(float, float)} or {@link #STATE_CLOSED} (if {@link #evaluateState(String, LivingEntityRenderState)}.
     */
    static String getDynamicState(String group, LivingEntityRenderState state) {
        var result = evaluateState(group, state);
        if (result != null) {
            return result;
        }
        return getDirection(getYaw(state), getPitch(state));
    }

    /**
     * @return The {@link #STATE_CLOSED} variant of state based on whether it is sleeping or aiming.
     */
    static @Nullable String evaluateState(String group, LivingEntityRenderState state) {
        // Sleeping or dying closes both eyes whatever the group, and takes priority over the
        // aiming rules.
        if (state.hasPose(Pose.SLEEPING) || state.hasPose(Pose.DYING)) {
            return STATE_CLOSED;
        }
        if (state instanceof ArmedEntityRenderState armed) {
            // Aiming with the left arm closes the right eye and aiming with the right arm closes
            // the left; if the left arm aims, the right-arm check is skipped.
            if (isAiming(armed.leftArmPose) && GROUP_RIGHT.equals(group)) {
                return STATE_CLOSED;
            } else if (isAiming(armed.rightArmPose) && GROUP_LEFT.equals(group)) {
                return STATE_CLOSED;
            }
        }
        // Null means no closed override applies, so the caller falls back to a look direction.
        return null;
    }

    /**
     * Evaluate if {@link HumanoidModel.ArmPose pose} is considered 'aiming'.
     */
    static boolean isAiming(HumanoidModel.ArmPose pose) {
        return pose == HumanoidModel.ArmPose.BOW_AND_ARROW || pose == HumanoidModel.ArmPose.SPYGLASS
                || pose == HumanoidModel.ArmPose.THROW_TRIDENT;
    }
}
