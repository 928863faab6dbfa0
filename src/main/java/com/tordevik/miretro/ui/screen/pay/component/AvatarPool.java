/*
 * Maps any int, negative ones included, to one of nine avatar image IDs through a single shared
 * instance with a fixed pool.
 */
package com.tordevik.miretro.ui.screen.pay.component;

import com.tordevik.miretro.R;

import org.jetbrains.annotations.NotNull;

public final class AvatarPool {

    @NotNull
    public static final AvatarPool INSTANCE = new AvatarPool();

    /**
     * Array order sets the result, so index 0 gives avatar01.
     */
    @NotNull
    private static final int[] pool = {R.mipmap.img_vip_guide_avatar01, R.mipmap.img_vip_guide_avatar02, R.mipmap.img_vip_guide_avatar03, R.mipmap.img_vip_guide_avatar04, R.mipmap.img_vip_guide_avatar05, R.mipmap.img_vip_guide_avatar06, R.mipmap.img_vip_guide_avatar07, R.mipmap.img_vip_guide_avatar08, R.mipmap.img_vip_guide_avatar09};

    private AvatarPool() {
    }

    /**
     * pickAvatar(10) returns index 1, which is avatar02; pickAvatar(-1) returns index 8, which is
     * avatar09.
     */
    public final int pickAvatar(int i) {
        int[] avatars = pool;
        // floor modulo keeps the index in range for negative input
        int length = Math.floorMod(i, avatars.length);
        return avatars[length];
    }
}
