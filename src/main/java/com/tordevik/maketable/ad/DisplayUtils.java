/*
 * Converts density-independent sizes to pixels and reports the screen width in dp from display
 * density.
 */
package com.tordevik.maketable.ad;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕相关工具类
 */
public abstract class DisplayUtils {


    /**
     * dp转成px
     *
     * @return 返回px
     */
    public static int dpToPx(float dpValue) {
        // Uses the system density, not the given context's, and the cast truncates: 10.5dp at
        // density 2.75 gives 28.875, returned as 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    /**
     * 获取屏幕宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 and divides by 1 when density is zero or negative; 1080px at density 3 gives
        // 360.5.
        return 0.5f + context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density);
    }

    public static final int VIVO_FILLET = 8;  //vivo 圆角
    public static final int VIVO_NOTCH = 32;  //vivo 刘海瀑布屏
}
