/*
 * Stores an avatar's light strength in the 0 to 15 range.
 */
package dev.miviria.skinmatics.client.avatar.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.Mth;

public final class Lights {
    public static final Codec<Lights> CODEC = RecordCodecBuilder.create(inst -> inst
            .group(
                    Codec.intRange(0, 15).fieldOf("strength").forGetter(Lights::get)
            )
            .apply(inst, Lights::new)
    );

    public int strength;

    public Lights(int strength) {
        this.strength = strength;
    }

    public Lights() {
        this(0);
    }

    public int get() {
        // The public field is not clamped, so reads clamp it: 20 becomes 15 and -3 becomes 0. The
        // codec encodes through this method, so saved values stay in range.
        return Mth.clamp(strength, 0, 15);
    }
}
