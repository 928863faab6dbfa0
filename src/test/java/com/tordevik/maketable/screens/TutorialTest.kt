/*
 * Tests a tutorial end to end. It picks the third entry from the tutorial menu on the main screen,
 * checks that JiaoActivity gets index 2 and shows only the matching page, then shares that page.
 * Sharing renders a PNG into the app directory on another thread and opens a chooser around an
 * image send intent, so the test waits for the intent and then checks the file.
 */
package com.tordevik.maketable.screens

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.util.StoragePaths
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.JiaoActivity
import com.tordevik.maketable.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aTutorialOpensFromTheMenuAndSharesItsPageAsAnImage() {
        // This registers an external storage directory, so the app directory the PNG is written to
        // can exist.
        ShadowEnvironment.addExternalDir("ext")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.ll_tutorial)
        click(main, R.id.j3)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(JiaoActivity::class.java.name, open.component!!.className)
        // The extra is zero-based: j3 maps to 2, and -1 flags a missing extra.
        assertEquals(2, open.getIntExtra("jiao", -1))

        // Launching with the captured intent gives the activity the same "jiao" extra the menu
        // sent.
        val jiao = Robolectric.buildActivity(JiaoActivity::class.java, open).setup().visible().get()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE),
            listOf(R.id.j1, R.id.j2, R.id.j3, R.id.j4).map { jiao.findViewById<View>(it).visibility })
        click(jiao, R.id.share)
        var chooser: Intent? = null
        // Each poll also idles the main looper, so the posted chooser launch can run.
        waitUntil("the share sheet opens") { chooser = shadowOf(jiao).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real send intent in EXTRA_INTENT. The typed getter needs API 33 or
        // later.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("share.png"))
        // A non-empty file shows the page was actually drawn and saved, not only named in the URI.
        assertTrue(File(StoragePaths.getAppDir(app), "share.png").length() > 0)
    }
}
