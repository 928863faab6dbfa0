/*
 * Drives the Excel import screen end to end under Robolectric. PickedFiles answers name queries
 * for picked URIs, the shadow content resolver supplies bytes for one URI, and pick feeds a
 * file-picker result back to the activity. The test checks three things in order: a non-workbook
 * name and a failed copy are rejected, a successful import leaves one copy in cache/ImportExcel
 * and raises the import use count, and that copy can be opened, saved to the app folder and
 * deleted through its row menu. Each step relies on the single row and file left by the step
 * before it.
 */
package com.tordevik.maketable.activity

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.StoragePaths
import com.tordevik.maketable.R
import feature.FeatureGate
import feature.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The picker's documents: their display names (the content each test registers). */
class PickedFiles : ContentProvider() {
    /**
     * Returning true tells Android the provider loaded, so registering it under picked.test
     * succeeds.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun getType(uri: Uri): String? = null
    /**
     * The provider takes no writes: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ImportExcelTest {
    /**
     * A getter, so every use looks up the application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Takes the picker intent the last click started (this consumes it from the shadow's queue)
     * and answers it with RESULT_OK and a picked.test URI. Each call must therefore follow exactly
     * one click that opened the picker.
     */
    private fun ImportExcelActivity.pick(name: String) {
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://picked.test/$name")))
        // Runs the main looper so the result is fully handled, toast and list update included,
        // before the caller asserts.
        idle()
    }

    @Test
    fun importsThroughThePickerOpensSavesAndDeletes() {
        // Must come before the activity is created so that resolver queries for picked.test URIs
        // reach PickedFiles.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.test")
        // Only this URI has a stream. The 不存在.xlsx pick below has none, which is how the failed
        // copy is produced.
        shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://picked.test/预算.xlsx"), "表".byteInputStream())
        val activity = Robolectric.setupActivity(ImportExcelActivity::class.java)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list starts empty; nothing has been imported yet.
        assertEquals(0, rv.adapter!!.itemCount)
        activity.findViewById<View>(R.id.help).performClick()
        assertEquals(ImportExcelHelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // a file that is no workbook and a copy that fails are reported; nothing is added or counted
        activity.findViewById<View>(R.id.sl_file_manager).performClick()
        // A .png name is refused by its extension before any copy, with the English toast checked
        // below.
        activity.pick("图片.png")
        assertEquals("Please select an Excel file (.xls or .xlsx)", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.sl_file_manager).performClick()
        // The name passes the extension check, but no stream is registered for it, so the copy
        // fails.
        activity.pick("不存在.xlsx")
        assertEquals("导入失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rv.adapter!!.itemCount)
        // Neither failure counts as a use of the ImportTable feature.
        assertEquals(0, FeatureGate.getUseCount(FeatureType.ImportTable))

        activity.findViewById<View>(R.id.sl_file_manager).performClick()
        activity.pick("预算.xlsx")
        // Only the prefix is checked; the rest of the success toast is not fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("导入成功"))
        assertEquals(1, FeatureGate.getUseCount(FeatureType.ImportTable))
        assertEquals(1, rv.adapter!!.itemCount)

        // single() also asserts that the import created exactly one file in cache/ImportExcel,
        // holding the registered bytes.
        val imported = File(app.cacheDir, "ImportExcel").listFiles()!!.single()
        assertEquals("表", imported.readText())
        // laidOut gives the list real row views; tapping the only row must open the editor on the
        // cached copy's absolute path.
        rv.laidOut().getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, next.component!!.className)
        assertEquals(imported.absolutePath, next.getStringExtra("excelFilePath"))

        rv.laidOut().getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        activity.tapMenu("保存到我的文档")
        // Saving copies the cached file into the app folder under the same file name.
        assertEquals("表", File(StoragePaths.getAppDir(app), imported.name).readText())

        rv.laidOut().getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        activity.tapMenu("删除")
        // The delete entry asks for confirmation first; but2 in that dialog goes ahead.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.but2).performClick()
        idle() // ButterKnife's click guard is shared by every screen: let it take clicks again
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rv.adapter!!.itemCount)
        // Deleting removes the cached copy from disk as well as from the list.
        assertTrue(!imported.exists())
    }
}
