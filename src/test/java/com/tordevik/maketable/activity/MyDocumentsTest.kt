/*
 * Checks both pages of the documents screen. Page 0 lists workbooks from the internal and external
 * app folders, newest first. Page 1 lists files from the user server after sign-in. page finds a
 * page's fragment by the "f"+position tag that ViewPager2's FragmentStateAdapter adds fragments
 * under, then lays the list out at 1080x1920 so rows exist. names reads each row's tv_name. A
 * local row opens EditExcelActivity in internal-storage mode; a cloud row is downloaded and opened
 * in ServerEditExcelActivity.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.network.ApiClient
import app.util.StoragePaths
import com.my.androidexcelview.parser.LoadFileMode
import com.tordevik.maketable.Fragment.MyDocumentsFragment
import com.tordevik.maketable.R
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyDocumentsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The list of page [index], laid out. */
    private fun MyDocumentsActivity.page(index: Int): RecyclerView {
        // Runs pending fragment transactions and list updates first, otherwise the fragment or its
        // rows may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails with an exception if that page's fragment has not been created, which is
        // why page 1 is only read after the pager is moved to it.
        val fragment = supportFragmentManager.findFragmentByTag("f$index") as MyDocumentsFragment
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * mapNotNull drops rows without tv_name, such as an empty-state row.
     */
    private fun RecyclerView.names() =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    @Test
    fun localFilesNewestFirstOpenInTheEditor() {
        val dir = File(StoragePaths.getAppDir(app))
        // The timestamps order the files 新 (newest), then 中 (external folder), then 旧. 说明.txt has
        // no workbook extension and must not appear in the list.
        File(dir, "旧.xlsx").apply { writeText("x"); setLastModified(1_600_000_000_000) }
        File(dir, "新.xls").apply { writeText("x"); setLastModified(1_700_000_000_000) }
        File(dir, "说明.txt").writeText("x")
        File(StoragePaths.getExternalAppDir(app), "中.xlsx").apply { writeText("x"); setLastModified(1_650_000_000_000) }
        val activity = Robolectric.setupActivity(MyDocumentsActivity::class.java)
        val rv = activity.page(0)
        // The expected list merges both folders into one newest-first order.
        assertEquals(listOf("新.xls", "中.xlsx", "旧.xlsx"), rv.names())

        rv.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, next.component!!.className)
        assertEquals(File(dir, "新.xls").absolutePath, next.getStringExtra("excelFilePath"))
        // The load mode travels as the enum's ordinal; the -1 default makes a missing extra fail
        // the check.
        assertEquals(LoadFileMode.INTERNAL_STORAGE.ordinal, next.getIntExtra("excelFileLoadMode", -1))
    }

    @Test
    fun noLocalFilesShowsTheEmptyView() {
        val rv = Robolectric.setupActivity(MyDocumentsActivity::class.java).page(0)
        // With no workbooks, the list shows a single row holding the tv_no_data view.
        assertEquals(1, rv.childCount)
        assertNotNull(rv.getChildAt(0).findViewById<View>(R.id.tv_no_data))
    }

    @Test
    fun cloudFileIsDownloadedAndOpenedForCloudEditing() {
        // Signing in stores a token in ApiClient; the token is cleared at the end of the test so
        // it does not carry over to other tests.
        val api = signInToUserServer("13900000001")
        val bytes = byteArrayOf(1, 2, 3, 4)
        val part = MultipartBody.Part.createFormData("excelFile", "云表.xlsx", bytes.toRequestBody(MultipartBody.FORM))
        // Uploads four bytes as 云表.xlsx with file id 41; the response body is closed once the call
        // returns.
        api.updateExcelFile(part, 41, "云表.xlsx").execute().body()!!.close()

        val activity = Robolectric.setupActivity(MyDocumentsActivity::class.java)
        // Moving the pager to page 1 creates the cloud fragment, which then requests the list.
        activity.findViewById<ViewPager2>(R.id.vp2_content).currentItem = 1
        // The list arrives from a network call on another thread, so the test polls while running
        // the looper.
        waitUntil("cloud list") { activity.page(1).names() == listOf("云表.xlsx") }
        activity.page(1).getChildAt(0).performClick()
        waitUntil("download") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ServerEditExcelActivity::class.java.name, next.component!!.className)
        assertEquals(41, next.getIntExtra("excelFileId", -1))
        assertEquals("云表.xlsx", next.getStringExtra("excelFileName"))
        // The path extra points at the downloaded file, which must hold exactly the uploaded
        // bytes.
        assertArrayEquals(bytes, File(next.getStringExtra("excelFilePath")!!).readBytes())
        ApiClient.setToken(null)
    }
}
