/*
 * Checks DeleteActivity, the bin. Its entries are names stored through StatusPrefs, each normally
 * matching an .xlsx file in the app folder. row lays the list out and returns the row whose
 * tv_name equals the given name. menu opens that row's more dialog and taps an entry by view id.
 * The test checks, in order: restoring, refusing a name whose file is missing, deleting, and
 * renaming.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.StatusPrefs
import app.util.StoragePaths
import com.tordevik.maketable.R
import com.tordevik.maketable.model.DatabaseManager
import com.tordevik.maketable.model.MyModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun RecyclerView.row(name: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // first throws if no row shows the name, so a missing entry fails the test here.
        return (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }
    }

    private fun menu(rv: RecyclerView, name: String, entry: Int) {
        rv.row(name).findViewById<View>(R.id.iv_more).performClick()
        // entry is a view id inside the dialog that iv_more opened, such as R.id.delete or
        // R.id.rename.
        ShadowDialog.getLatestDialog().findViewById<View>(entry).performClick()
    }

    @Test
    fun restoresRenamesAndDeletesBinnedDocuments() {
        val dir = StoragePaths.getAppDir(app)
        listOf("a", "b", "c").forEach { File(dir, "$it.xlsx").writeText("x") }
        // "gone" has no file, so the bin holds four names but only three files.
        StatusPrefs.saveStatusList(app, listOf("a", "b", "c", "gone"))
        val rv = Robolectric.setupActivity(DeleteActivity::class.java).findViewById<RecyclerView>(R.id.recycler_word)
        // All four names are listed, whether or not their files exist.
        assertEquals(4, rv.adapter!!.itemCount)

        // restore: back into the documents table, out of the bin
        rv.row("a").performClick()
        // Tapping a row restores it: the name leaves the stored list, and the others keep their
        // order.
        assertEquals(listOf("b", "c", "gone"), StatusPrefs.loadStatusList(app))
        // The restore adds exactly one MyModel row to the database, named a.
        assertEquals(listOf("a"), DatabaseManager.getInstance().daoSession.loadAll<MyModel, Long>(MyModel::class.java).map { it.name })
        // a name whose file is gone can't be restored
        rv.row("gone").performClick()
        assertEquals("文件不存在或者已损坏", ShadowToast.getTextOfLatestToast())
        // The refused entry stays, so three rows remain after a was restored.
        assertEquals(3, rv.adapter!!.itemCount)

        // Unlike the works list, deleting from the bin needs no confirmation: the file and its
        // name go at once.
        menu(rv, "b", R.id.delete)
        assertFalse(File(dir, "b.xlsx").exists())
        assertEquals(listOf("c", "gone"), StatusPrefs.loadStatusList(app))

        menu(rv, "c", R.id.rename)
        val save = ShadowDialog.getLatestDialog()
        // Renaming keeps the extension (c.xlsx becomes d.xlsx) and replaces the name in place in
        // the stored list.
        save.findViewById<EditText>(R.id.save_edit).setText("d")
        save.findViewById<View>(R.id.save_sure).performClick()
        assertTrue(File(dir, "d.xlsx").exists())
        assertEquals(listOf("d", "gone"), StatusPrefs.loadStatusList(app))
    }
}
