/*
 * Starts, directly from Intents, screens that no other screen in the app opens, and checks that
 * each works: the scan and import help pages and the save page, WorkActivity's list with open,
 * rename and delete, PreviewActivity's share and back buttons, and ScanActivity with and without
 * workbooks on storage. After each test, FileProvider's static root cache is cleared through
 * reflection. Without this, the roots cached for the first test's folders would be used again when
 * a later test shares a file.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.StoragePaths
import com.tordevik.maketable.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The screens nothing in the app opens: each starts from an Intent and works. */
@RunWith(RobolectricTestRunner::class)
class UnopenedScreensTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** FileProvider keeps the roots it found for the first test's folders in a static cache. */
    @After
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun helpAndSavePagesShowAndClose() {
        // The scan help page shows its help text, and its back button finishes it.
        val scanHelp = Robolectric.setupActivity(ScanHelpActivity::class.java)
        assertTrue(scanHelp.findViewById<TextView>(R.id.textView).text.contains("未扫描到文件"))
        scanHelp.findViewById<View>(R.id.back).performClick()
        assertTrue(scanHelp.isFinishing)

        val importHelp = Robolectric.setupActivity(ImportExcelHelpActivity::class.java)
        importHelp.findViewById<View>(R.id.back).performClick()
        assertTrue(importHelp.isFinishing)

        val save = Robolectric.setupActivity(SaveActivity::class.java)
        // The save page only has to inflate a single content view.
        assertTrue(save.findViewById<ViewGroup>(android.R.id.content).childCount == 1)
    }

    @Test
    fun worksListOpenRenameAndDelete() {
        val dir = StoragePaths.getAppDir(app)
        // 甲 is older than 乙, so the newest-first list shows 乙 then 甲.
        File(dir, "甲.xls").apply { writeText("x"); setLastModified(1_600_000_000_000) }
        File(dir, "乙.xlsx").apply { writeText("x"); setLastModified(1_700_000_000_000) }
        val activity = Robolectric.setupActivity(WorkActivity::class.java)
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_word)
        assertEquals(listOf("乙.xlsx", "甲.xls"), rv.texts(R.id.tv_name))

        rv.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, next.component!!.className)
        assertEquals(File(dir, "乙.xlsx").absolutePath, next.getStringExtra("excelFilePath"))

        // Row 1 is 甲.xls; renaming it to 丙 keeps the .xls extension, giving 丙.xls.
        rv.laidOut().getChildAt(1).findViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rename).performClick()
        val save = ShadowDialog.getLatestDialog()
        save.findViewById<EditText>(R.id.save_edit).setText("丙")
        save.findViewById<View>(R.id.save_sure).performClick()
        assertTrue(File(dir, "丙.xls").exists())

        // Row 0 is still 乙.xlsx; deleting it needs the confirm dialog's but2.
        rv.laidOut().getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.but2).performClick()
        assertFalse(File(dir, "乙.xlsx").exists())
        // texts lays the list out again, so it shows the rows after both changes: only 丙.xls
        // remains.
        assertEquals(listOf("丙.xls"), rv.texts(R.id.tv_name))
    }

    @Test
    fun previewSharesTheSavedTable() {
        File(StoragePaths.getAppDir(app), "月报.xls").writeText("x")
        // The extra carries the name without an extension; the file the test expects to be shared
        // is 月报.xls in the app folder.
        val intent = Intent(app, PreviewActivity::class.java).putExtra("xls", "月报")
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        // Sharing starts a chooser that wraps a send intent; the stream URI in that intent ends in
        // the file name.
        activity.findViewById<View>(R.id.fenxing).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("月报.xls", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.lastPathSegment)
        idle() // ButterKnife takes the next click once the looper has run
        // Back from the preview goes to MainActivity.
        activity.findViewById<View>(R.id.fanhui).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        idle() // ButterKnife's click guard is shared by every screen: let it take clicks again
    }

    @Test
    fun scanListsTheWorkbooksOnStorage() {
        // Puts one .xlsx and one .xls file in Download on external storage.
        File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }.let {
            File(it, "报表.xlsx").writeText("x")
            File(it, "旧表.xls").writeText("x")
        }
        val activity = Robolectric.setupActivity(ScanActivity::class.java)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The scan reports its results asynchronously, so the test waits until the list has an
        // item.
        waitUntil("scan") { rv.adapter!!.itemCount > 0 }
        // Only 报表.xlsx is listed; 旧表.xls is not.
        assertEquals(listOf("报表.xlsx"), rv.texts(R.id.tv_name))
        rv.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, next.component!!.className)
        // The path extra ends in the scanned file's location under Download.
        assertTrue(next.getStringExtra("excelFilePath")!!.endsWith("Download/报表.xlsx"))
    }

    @Test
    fun scanWithNothingFoundPointsToHelp() {
        val activity = Robolectric.setupActivity(ScanActivity::class.java)
        // With nothing on storage, the scan ends with a toast that points to the help page.
        waitUntil("scan") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未扫描到文件，你可以查看【帮助】", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.help).performClick()
        assertEquals(ScanHelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
