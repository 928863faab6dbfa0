/*
 * Drives the checklist activity through its nested fragment levels under Robolectric and checks
 * what each level shows. A phone number goes in through the launch intent, and the test expects it
 * to appear at the detail level along with its status and purpose texts. The private helpers idle
 * the main looper and force a layout on the RecyclerView of the current level before any row is
 * read. Back presses climb one level at a time and finish the activity at the root. Recreating the
 * activity shows the root list again, while the fragments the system rebuilt keep their data.
 */
package com.my.infocollectionchecklist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.my.infocollectionchecklist.activity.PersonalInfoCollectionChecklistActivity
import com.my.infocollectionchecklist.fragment.TargetInfoFragment
import com.my.infocollectionchecklist.fragment.TitleInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChecklistTest {

    /**
     * Posted work, such as fragment transactions and adapter updates, runs only when the main
     * looper is idled. Every step that reads views or follows a click must call this first.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the RecyclerView of whichever level is on screen. It relies on the fl_main container
     * holding the current level's view as its child at index 0.
     */
    private fun PersonalInfoCollectionChecklistActivity.list(): RecyclerView {
        idle()
        val rv = findViewById<View>(R.id.fl_main).let { container ->
            (container as android.view.ViewGroup).getChildAt(0).findViewById<RecyclerView>(R.id.rv_title_info)
        }
        // Robolectric does not lay out views by itself, so the RecyclerView would have no child
        // rows. A fixed 1080 by 1920 measure and layout makes it create and bind its visible rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * Reads only rows that are laid out, so its result depends on the fixed layout in list(). The
     * 1920 height leaves room for all five root rows.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun drillsDownToTheCollectedPhoneAndBackOut() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PersonalInfoCollectionChecklistActivity::class.java)
            .putExtra("phone", "13800000000")
        // setup() takes the activity through create, start and resume, so the root level is
        // already attached.
        val controller = Robolectric.buildActivity(PersonalInfoCollectionChecklistActivity::class.java, intent).setup()
        val activity = controller.get()
        // The tip view belongs to the activity, not to a level, so one reference stays valid at
        // every depth.
        val tip = activity.findViewById<View>(R.id.tv_info)

        var rv = activity.list()
        assertEquals(listOf("用户基本信息", "设备属性信息", "用户身份鉴权信息", "用户财产信息", "用户数据和服务内容信息"),
            rv.texts(R.id.tv_info_name_title))
        // The tip shows only at the root level.
        assertEquals(View.VISIBLE, tip.visibility)

        // a title level leads to another title level, then to the details
        rv.getChildAt(4).performClick()
        rv = activity.list()
        assertEquals(listOf("导入的文件"), rv.texts(R.id.tv_info_name_title))
        assertEquals(View.GONE, tip.visibility)
        rv.getChildAt(0).performClick()
        rv = activity.list()
        // The detail rows for the fifth root entry carry the status that marks an item as not
        // collected.
        assertEquals(listOf("未收集"), rv.texts(R.id.tv_info_status))

        // back walks up one level at a time; the tip returns at the root
        activity.onBackPressed(); idle()
        activity.onBackPressed(); idle()
        assertEquals(View.VISIBLE, tip.visibility)
        rv = activity.list()
        rv.getChildAt(0).performClick()
        rv = activity.list()
        // The phone from the intent extra shows as the content of the first root entry's detail
        // row.
        assertEquals(listOf("13800000000"), rv.texts(R.id.tv_info_content))
        assertEquals(listOf("已收集"), rv.texts(R.id.tv_info_status))
        assertEquals("用户注册创建账号和登录",
            activity.findViewById<TextView>(R.id.tv_info_target).text.toString())

        activity.onBackPressed(); idle()
        // From the details, one back press only returns to the root.
        assertFalse(activity.isFinishing)
        activity.onBackPressed(); idle()
        // At the root, a back press finishes the activity instead of popping a level.
        assertTrue(activity.isFinishing)

        // turning the phone after drilling down opens the list again at its root
        val again = Robolectric.buildActivity(PersonalInfoCollectionChecklistActivity::class.java, intent).setup()
        again.get().list().getChildAt(0).performClick()
        idle()
        // The fragment added last is the details level opened by the click. Its tag is the key for
        // finding the rebuilt fragment after the recreate.
        val detailsTag = again.get().supportFragmentManager.fragments.last().tag
        // recreate() tears the activity down and builds it again, as a rotation would.
        val turned = again.recreate().get()
        // After recreation the visible list is the root again, with all five titles.
        assertEquals(5, turned.list().texts(R.id.tv_info_name_title).size)
        assertEquals(View.VISIBLE, turned.findViewById<View>(R.id.tv_info).visibility)
        // the details level that the system rebuilt keeps its data
        val rebuilt = turned.supportFragmentManager.findFragmentByTag(detailsTag) as TargetInfoFragment
        // These fields must come back from saved state, because the rebuilt fragment was not made
        // by the click that first supplied them.
        assertEquals("用户注册创建账号和登录", rebuilt.usedTarget)
        assertEquals("13800000000", rebuilt.infoList[0].content)
        // A fresh activity repeats the check for a title level, reached here through the fifth
        // root entry.
        val again2 = Robolectric.buildActivity(PersonalInfoCollectionChecklistActivity::class.java, intent).setup()
        again2.get().list().getChildAt(4).performClick()
        idle()
        val titlesTag = again2.get().supportFragmentManager.fragments.last().tag
        val rebuiltTitles = again2.recreate().get().supportFragmentManager.findFragmentByTag(titlesTag) as TitleInfoFragment
        assertEquals(listOf("导入的文件"), rebuiltTitles.titleInfoList.map { it.title })
    }
}
