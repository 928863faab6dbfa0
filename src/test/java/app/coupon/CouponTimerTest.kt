/*
 * A Robolectric test that starts CouponTimer with a two-hour span. It checks that the resolved end
 * time is the one stored in RaldaNo, that the remaining time reads as one hour plus 58 or 59
 * minutes, and that resolving again keeps the same end.
 */
package app.coupon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import raldano.RaldaNo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponTimerTest {

    @Test
    fun countdownRunsFromTheStoredEndTime() {
        // 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
        CouponTimer.init(ApplicationProvider.getApplicationContext(), 2 * 60 * 60 * 1000L)
        val end = CouponTimer.resolveEndTime()
        assertEquals(end, RaldaNo.getCouponEndTime())
        // Slightly under two hours remain, so whole hours read 1. The minutes read 58 or 59,
        // depending on how much time has passed.
        assertEquals(1, CouponTimer.getHours())
        assertTrue(CouponTimer.getMinutes() in 58..59)
        // a stored end time in the future is kept
        assertEquals(end, CouponTimer.resolveEndTime())
    }
}
