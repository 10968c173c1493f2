// Stand-in for the game's GPU texture; iris$getGlId() is what the shader mod adds to it: a distinct id each.
package com.mojang.blaze3d.textures;

import java.util.concurrent.atomic.AtomicInteger;

public class GpuTexture {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int glId = NEXT_ID.getAndIncrement();

    public int iris$getGlId() {
        return glId;
    }
}
