/*
 * Checks under Robolectric that the flag AdTimeHelper writes as "hourNative" in the "data"
 * preferences turns true only after the configured number of hours has passed since the first
 * server time recorded. It also turns true at once after a version change. A shared TimeServer's
 * offset is moved between fetches, and hourNative runs one fetch and reads its result. Each step
 * builds on the time and settings the earlier ones stored, so their order matters.
 */
package com.tordevik.maketable.ad

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timeserver.TimeServer
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdTimeHelperTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * These are the preferences the fetch writes into, read here directly so the helper can poll
     * for the result.
     */
    private val data = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    /** Fetches the network time and waits for the flag the fetch writes. */
    private fun hourNative(): Boolean {
        // Removing the key first lets the loop tell a fresh result from an old one, and commit
        // finishes the removal before the fetch begins.
        data.edit().remove("hourNative").commit()
        // The result is not read right away: the loop waits for the key to appear.
        AdTimeHelper.fetchNetTime(app)
        val end = System.currentTimeMillis() + 5000
        while (!data.contains("hourNative")) {
            // Polls every 10 ms and fails with "no network time" once 5 seconds pass, so a missing
            // result cannot hang the test.
            check(System.currentTimeMillis() < end) { "no network time" }
            Thread.sleep(10)
        }
        return data.getBoolean("hourNative", false)
    }

    @Test
    fun hoursCountFromTheFirstServerTimeUpToTheConfiguredLimit() {
        val server = TimeServer.shared()
        // Marks this version as already seen, so no update counts until the last step stores an
        // older version.
        AdTimeHelper.saveStringValue(app, "LastVersionName", "1.0.0")
        // The server clock runs 48 hours behind the device, and this first fetch records that time
        // as the start, with zero hours elapsed.
        server.setOffsetMillis(-48 * 3600_000L)
        assertFalse(hourNative())
        // the start is the server's time, not the device's
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(AdTimeHelper.getNetTime(app))!!
        // The stored start is about -48 hours from the device clock, within 0.1 h (6 minutes), so
        // getNetTime holds server time and not Date().
        assertEquals(-48.0, (start.time - Date().time) / 3600_000.0, 0.1)
        server.setOffsetMillis(-30 * 3600_000L)
        assertFalse(hourNative())                       // 18 h < 24 h
        server.setOffsetMillis(0)
        assertTrue(hourNative())                        // 48 h
        // Raising the limit to 72 hours makes the same 48-hour gap false, so "nativetime" is read
        // again on each fetch.
        AdTimeHelper.saveIntValue(app, "nativetime", 72)
        assertFalse(hourNative())
        // an update since the last accepted version sets the flag at once
        AdTimeHelper.saveStringValue(app, "LastVersionName", "0.9.0")
        assertTrue(hourNative())
    }
}
