// Stand-in for the game's entity: identity, type, pose, rotations and the flags the mod reads.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid;
    private Pose pose = Pose.STANDING;
    private boolean sprinting;
    private boolean invisible;
    private boolean removed;
    public float xRot;

    /**
     * Takes the UUID from the caller and needs no level, unlike the game's entity constructor,
     * which takes a level and gives each new entity a random UUID.
     */
    public Entity(EntityType<?> type, UUID uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean hasPose(Pose pose) {
        return this.pose == pose;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
