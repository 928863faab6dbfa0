/*
 * Runs a coupon countdown whose end time is persisted through RaldaNo, together with a persisted
 * flag for whether the coupon was received. init should run before the first getEndTime call,
 * because the lazy end time is computed only once, using couponCalcTime. Every remaining-time
 * getter derives from that one cached value.
 */
package app.coupon

import android.app.Application
import raldano.RaldaNo

object CouponTimer {

    /**
     * This is computed on first access only, so later changes to the stored end time or to
     * couponCalcTime are not picked up.
     */
    private val couponEndTime by lazy {
        resolveEndTime()
    }
    /**
     * This stays 0 until init runs, so a countdown started before init ends immediately.
     */
    private var couponCalcTime = 0L

    // Reuses the stored end time while it lies in the future, otherwise starts a new countdown
    @JvmStatic
    fun resolveEndTime(): Long {
        val saved = RaldaNo.getCouponEndTime()
        val now = System.currentTimeMillis()
        // A stored end that is still ahead is kept. A stored end of 0 or in the past starts a new
        // countdown, ending at now + 172,800,000 ms with the default duration.
        if (saved != 0L && saved > now) {
            return saved
        }
        val newEnd = now + couponCalcTime
        RaldaNo.setCouponEndTime(newEnd)
        return newEnd
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return RaldaNo.isCouponReceived()
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        RaldaNo.setCouponReceived(enabled)
    }

    lateinit var app: Application
        private set

    @JvmStatic
    fun init(app: Application, couponCalcTime: Long = 48 * 60 * 60 * 1000L) {
        this.app = app
        this.couponCalcTime = couponCalcTime
    }

    fun getEndTime(): Long {
        return couponEndTime
    }

    fun getHours(): Int {
        // Hours are not wrapped at 24, so 50 hours remaining returns 50. Once the end passes, the
        // remaining time and every getter value turn negative.
        return (getRemainingMillis() / 1000 / 60 / 60).toInt()
    }

    fun getMillis(): Int {
        // For 3,723,456 ms remaining, the getters return 1 h, 2 min, 3 s and 456 ms.
        return (getRemainingMillis() % 1000).toInt()
    }

    fun getMinutes(): Int {
        return ((getRemainingMillis() / 1000 / 60) % 60).toInt()
    }

    fun getSeconds(): Int {
        return ((getRemainingMillis() / 1000) % 60).toInt()
    }

    fun getRemainingMillis(): Long {
        return getEndTime() - System.currentTimeMillis()
    }
}
