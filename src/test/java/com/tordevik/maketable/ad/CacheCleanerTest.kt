/*
 * Checks that CacheCleaner reports the internal and external cache folders as megabytes with two
 * decimals, and as an empty string when they hold nothing. It also checks that clearing empties
 * those folders while the draft and recovery files under filesDir remain.
 */
package com.tordevik.maketable.ad

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheCleanerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Creates any missing parent folders and writes that many zero bytes, then returns the file so
     * later checks can use it.
     */
    private fun write(file: File, bytes: Int) = file.apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Test
    fun cacheSizeIsShownInMegabytesAndClearingKeepsDraftsAndRecoveryData() {
        // A mounted state makes externalCacheDir usable, so the file written there is counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertEquals("", CacheCleaner.getCacheSize(app))
        write(File(app.cacheDir, "image_manager_disk_cache/a.0"), 2 * 1048576)
        write(File(app.externalCacheDir, "b.tmp"), 1048576)
        val draft = write(File(app.filesDir, "cgBox/草稿.xlsx"), 4096)
        val recovery = write(File(app.filesDir, "cacheJson/sheet.json"), 100)
        // 2 × 1048576 internal bytes plus 1048576 external bytes read as 3.00MB, so one megabyte
        // here is 1048576 bytes.
        assertEquals("3.00MB", CacheCleaner.getCacheSize(app))

        // Only the returned count of 1 is checked. The cache folder itself must still exist
        // afterwards, but empty.
        assertEquals(1, CacheCleaner.clearAllCache(app))
        assertEquals("", CacheCleaner.getCacheSize(app))
        assertTrue(app.cacheDir.isDirectory && app.cacheDir.list()!!.isEmpty())
        assertTrue(draft.exists() && recovery.exists())
    }
}
