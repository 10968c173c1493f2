// Stand-in for the game's 2D float vector, with its codec as a JSON array [x, y].
package net.minecraft.world.phys;

import com.mojang.serialization.Codec;
import com.mojang.serialization.CodecException;

import java.util.List;

public final class Vec2 {
    public static final Vec2 ZERO = new Vec2(0.0f, 0.0f);
    public static final Codec<Vec2> CODEC = Codec.FLOAT.listOf().xmap(list -> {
        if (list.size() != 2) throw new CodecException("Not a 2-element list: " + list);
        return new Vec2(list.get(0), list.get(1));
    }, v -> List.of(v.x, v.y));

    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec2 v && Float.compare(x, v.x) == 0 && Float.compare(y, v.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
