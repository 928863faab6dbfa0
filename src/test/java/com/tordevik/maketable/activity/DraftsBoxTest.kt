/*
 * Checks the drafts screen, which lists the Excel files in filesDir/cgBox, newest first. The
 * drafts test sets modification times, opens the newest draft, copies the older one to the app
 * directory through its row menu, and then deletes it. The second test starts with no drafts and
 * expects the empty note instead.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.StoragePaths
import com.tordevik.maketable.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DraftsBoxTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun draftsNewestFirstOpenSaveAndDelete() {
        val box = File(app.filesDir, "cgBox").apply { mkdirs() }
        // The two timestamps make 草稿2.xls the newer file, so it must come first even though its
        // name sorts later.
        File(box, "草稿1.xlsx").apply { writeText("旧"); setLastModified(1_600_000_000_000) }
        File(box, "草稿2.xls").apply { writeText("新"); setLastModified(1_700_000_000_000) }
        // A non-Excel file is left in the box to check that only .xls and .xlsx files are listed.
        File(box, "备注.txt").writeText("x")
        val activity = Robolectric.setupActivity(CgBoxActivity::class.java)
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_word)
        // The adapter is set only after loading finishes, so its presence marks the list as ready.
        waitUntil("drafts listed") { rv.adapter != null }
        assertEquals(listOf("草稿2.xls", "草稿1.xlsx"), rv.texts(R.id.tv_name))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.draft_load_status).visibility)

        // Row 0 is the newest draft. Clicking it must open EditExcelActivity with that file's
        // absolute path.
        rv.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, next.component!!.className)
        assertEquals(File(box, "草稿2.xls").absolutePath, next.getStringExtra("excelFilePath"))

        // Row 1 is the older draft, 草稿1.xlsx, and its more button opens the menu for that row.
        rv.laidOut().getChildAt(1).findViewById<View>(R.id.iv_more).performClick()
        activity.tapMenu("保存到我的文档")
        // Saving copies the draft into the app directory under the same name, with its contents
        // intact.
        assertEquals("旧", File(StoragePaths.getAppDir(app), "草稿1.xlsx").readText())
        rv.laidOut().getChildAt(1).findViewById<View>(R.id.iv_more).performClick()
        activity.tapMenu("删除")
        assertFalse(File(box, "草稿1.xlsx").exists())
        // Deleting removes the file from disk and its row from the list.
        assertEquals(listOf("草稿2.xls"), rv.texts(R.id.tv_name))
    }

    @Test
    fun noDraftsShowsTheEmptyNote() {
        val activity = Robolectric.setupActivity(CgBoxActivity::class.java)
        val status = activity.findViewById<TextView>(R.id.draft_load_status)
        // The adapter is set even when the box is empty, so the same readiness check works here.
        waitUntil("drafts listed") { activity.findViewById<RecyclerView>(R.id.recycler_word).adapter != null }
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("暂无草稿", status.text.toString())
    }
}
