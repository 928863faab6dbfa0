/*
 * Stores coupon state, a received flag and an end time, in the private preferences file
 * "coupon_module" reached through CouponTimer.INSTANCE.getApp(). The static accessors all go
 * through INSTANCE.getPreferences(), which looks the file up again on each call.
 */
package raldano;

import android.content.Context;
import android.content.SharedPreferences;

import app.coupon.CouponTimer;

import org.jetbrains.annotations.NotNull;

/**
 * 存储优惠券相关数据
 *
 */
public final class RaldaNo {
    /**是否领取了优惠券*/
    @NotNull
    private static final String KEY_COUPON_RECEIVED = "coupon_received";
    /**优惠券的结束时间*/
    @NotNull
    private static final String KEY_COUPON_END_TIME = "coupon_end_time";

    @NotNull
    public static final RaldaNo INSTANCE = new RaldaNo();

    public final SharedPreferences getPreferences() {
        return CouponTimer.INSTANCE.getApp().getSharedPreferences("coupon_module", Context.MODE_PRIVATE);
    }

    public static long getCouponEndTime() {
        // Returns 0 until setCouponEndTime has stored a value; the unit is whatever that caller
        // used.
        return INSTANCE.getPreferences().getLong(KEY_COUPON_END_TIME, 0);
    }

    public static void setCouponEndTime(long endTime) {
        INSTANCE.getPreferences().edit().putLong(KEY_COUPON_END_TIME, endTime).apply();
    }

    public static boolean isCouponReceived() {
        // False until setCouponReceived stores a value.
        return INSTANCE.getPreferences().getBoolean(KEY_COUPON_RECEIVED, false);
    }

    public static void setCouponReceived(boolean received) {
        INSTANCE.getPreferences().edit().putBoolean(KEY_COUPON_RECEIVED, received).apply();
    }
}
