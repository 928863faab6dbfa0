package com.tordevik.maketable.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import com.tordevik.maketable.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screens nothing in the app opens: each starts from an Intent and works. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnopenedScreensTest {

    @Test
    fun helpAndSavePagesShowAndClose() {
        val scanHelp = Robolectric.setupActivity(ScanHelpActivity::class.java)
        assertTrue(scanHelp.findViewById<TextView>(R.id.textView).text.contains("未扫描到文件"))
        scanHelp.findViewById<View>(R.id.back).performClick()
        assertTrue(scanHelp.isFinishing)

        val importHelp = Robolectric.setupActivity(ImportExcelHelpActivity::class.java)
        importHelp.findViewById<View>(R.id.back).performClick()
        assertTrue(importHelp.isFinishing)

        val save = Robolectric.setupActivity(SaveActivity::class.java)
        assertTrue(save.findViewById<android.view.ViewGroup>(android.R.id.content).childCount == 1)
    }
}
