/*
 * Describes one avatar profile: a name, a tick count, a per-profile stronger-glow flag, and body,
 * cape, wings, eyes and lights settings. CODEC maps a profile to and from a record of named
 * fields. TYPE wraps that codec with the JSON format and a factory that builds a default profile
 * from an identifier. A profile must be registered before it can be saved. save() calls toPath(),
 * which looks this instance up in AvatarDataManager and throws if it has no key, then passes the
 * path, TYPE and this object to ConfigManager.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.config.SkinmaticsConfig;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.util.AvatarUtils;
import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;
import dev.miviria.utilitary.config.v1.ConfigCodec;
import dev.miviria.utilitary.config.v1.ConfigManager;
import dev.miviria.utilitary.config.v1.ConfigStatus;
import dev.miviria.utilitary.config.v1.ConfigType;
import dev.miviria.utilitary.config.v1.serialization.format.JsonConfigFormat;
import dev.miviria.utilitary.config.v1.serialization.metadata.SimpleMetadataType;

import java.util.Objects;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public final class AvatarData {
    /**
     * Field order in group must match the parameter order of the eight-argument constructor,
     * because apply passes the decoded values by position. The JSON key for the glow flag is
     * "strongerEmissive", not the field name.
     */
    public static final Codec<AvatarData> CODEC = RecordCodecBuilder.create(inst -> inst
                    .group(
                            Codec.STRING.fieldOf("name").forGetter(AvatarData::name),
                            Codec.INT.fieldOf("maxTicks").forGetter(AvatarData::maxTicks),
                            Codec.BOOL.fieldOf("strongerEmissive").forGetter(AvatarData::strongerEmissiveGlow),
                            Body.CODEC.fieldOf("body").forGetter(AvatarData::body),
                            Cape.CODEC.fieldOf("cape").forGetter(AvatarData::cape),
                            Wings.CODEC.fieldOf("wings").forGetter(AvatarData::wings),
                            Eyes.CODEC.fieldOf("eyes").forGetter(AvatarData::eyes),
                            Lights.CODEC.fieldOf("lights").forGetter(AvatarData::lights)
                    )
                    .apply(inst, AvatarData::new)
    );

    public static final ConfigType<AvatarData, SimpleMetadataType.Metadata, ?> TYPE = new ConfigType<>(
            SkinmaticsMod.of("profile"),
            1,
            ConfigCodec.of(CODEC),
            id -> new AvatarData(AvatarUtils.fromPathIdentifier(id)),
            SimpleMetadataType.INSTANCE,
            JsonConfigFormat.INSTANCE
    );

    /**
     * These three fields are public and mutable, yet equals and hashCode use them, so editing one
     * changes this instance's hash.
     */
    public String name;
    public int maxTicks;
    public boolean strongerEmissiveGlow;
    private final Body body;
    private final Cape cape;
    private final Wings wings;
    private final Eyes eyes;
    private final Lights lights;

    public AvatarData(String name, int maxTicks, boolean strongerEmissiveGlow, Body body, Cape cape, Wings wings, Eyes eyes, Lights lights) {
        this.name = name;
        this.maxTicks = maxTicks;
        this.strongerEmissiveGlow = strongerEmissiveGlow;
        this.body = body;
        this.cape = cape;
        this.wings = wings;
        this.eyes = eyes;
        this.lights = lights;
    }

    /**
     * Defaults: zero ticks, glow flag off, and each part built by its no-argument constructor.
     */
    public AvatarData(String name) {
        this(name, 0, false, new Body(), new Cape(), new Wings(), new Eyes(), new Lights());
    }

    /**
     * Uses the translucent emissive type only when both the global config setting and this
     * profile's flag are off; if either is on, the eyes type is used. For example, config off and
     * profile flag on gives eyes(texture).
     */
    public RenderType getEmissiveRenderType(Identifier texture) {
        return !SkinmaticsConfig.getInstance().useStrongerEmissiveGlow() && !this.strongerEmissiveGlow()
                ? RenderTypes.entityTranslucentEmissive(texture)
                : RenderTypes.eyes(texture);
    }

    public String name() {
        return name;
    }

    public int maxTicks() {
        return maxTicks;
    }

    public boolean strongerEmissiveGlow() {
        return strongerEmissiveGlow;
    }

    public Body body() {
        return body;
    }

    public Cape cape() {
        return cape;
    }

    public Wings wings() {
        return wings;
    }

    public Eyes eyes() {
        return eyes;
    }

    public Lights lights() {
        return lights;
    }

    public SimpleIdentifier toPath() {
        // The manager's key for this exact object; null means it was never registered, which is
        // treated as a broken precondition rather than given a default.
        var path = AvatarDataManager.INSTANCE.getKey(this);
        if (path == null) {
            throw new IllegalStateException(name + " AvatarData is not registered");
        }

        return AvatarUtils.toPathIdentifier(path);
    }

    public boolean save() {
        // Returns true only for SUCCESS and false for any other status, while an unregistered
        // profile still throws from toPath() instead of returning false.
        return ConfigManager.save(this.toPath(), TYPE, this) == ConfigStatus.SUCCESS;
    }

    public String getDisplayName() {
        return "[" + this.name + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (AvatarData) obj;
        return Objects.equals(this.name, that.name) &&
               this.maxTicks == that.maxTicks &&
               this.strongerEmissiveGlow == that.strongerEmissiveGlow &&
               Objects.equals(this.body, that.body) &&
               Objects.equals(this.cape, that.cape) &&
               Objects.equals(this.wings, that.wings) &&
               Objects.equals(this.eyes, that.eyes) &&
               Objects.equals(this.lights, that.lights);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, maxTicks, strongerEmissiveGlow, body, cape, wings, eyes, lights);
    }

    @Override
    public String toString() {
        return "Profile[" +
               "name=" + name + ", " +
               "maxTicks=" + maxTicks + ", " +
               "strongerEmissiveGlow=" + strongerEmissiveGlow + ", " +
               "body=" + body + ", " +
               "cape=" + cape + ", " +
               "wings=" + wings + ", " +
               "eyes=" + eyes + ", " +
               "lights=" + lights + ']';
    }
}
