/*
 * Checks MainActivity's four bottom tabs, its add button and its rebuild after a configuration
 * change. shown finds the one tab fragment that is not hidden, so each tab click must hide the
 * others. The add dialog's four fields reach CreateExcelActivity as the int extras l1–l4.
 */
package com.tordevik.maketable.screens

import android.widget.EditText
import com.tordevik.maketable.Fragment.JiaoMenuFragment
import com.tordevik.maketable.Fragment.MuFragment
import com.tordevik.maketable.Fragment.NewHomeFragment
import com.tordevik.maketable.Fragment.UserFragment
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.CreateExcelActivity
import com.tordevik.maketable.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun fourTabsSwitchAndPlusOpensTheCreateScreenWithTheDialogSizes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(NewHomeFragment::class, JiaoMenuFragment::class, MuFragment::class, UserFragment::class)
        // single fails if no tab or more than one tab is visible, so it checks the hiding as well
        // as which tab is shown.
        fun shown() = main.supportFragmentManager.fragments.single { it::class in tabs && !it.isHidden }
        assertTrue(shown() is NewHomeFragment)
        click(main, R.id.ll_tutorial)
        assertTrue(shown() is JiaoMenuFragment)
        click(main, R.id.ll_template)
        assertTrue(shown() is MuFragment)
        click(main, R.id.ll_my)
        assertTrue(shown() is UserFragment)
        click(main, R.id.ll_home)
        assertTrue(shown() is NewHomeFragment)

        click(main, R.id.add_excel)
        val dialog = ShadowDialog.getLatestDialog()
        // The fields hold text, and the extras checked below are ints, so confirming converts
        // them.
        dialog.findViewById<EditText>(R.id.rows_edit).setText("20")
        dialog.findViewById<EditText>(R.id.columns_edit).setText("8")
        dialog.findViewById<EditText>(R.id.item_width_edit).setText("30")
        dialog.findViewById<EditText>(R.id.item_height_edit).setText("40")
        dialog.findViewById<android.view.View>(R.id.add_new_confirm).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CreateExcelActivity::class.java.name, next.component!!.className)
        // -1 as the default makes a missing extra fail the check rather than read as zero.
        assertEquals(listOf(20, 8, 30, 40), listOf("l1", "l2", "l3", "l4").map { next.getIntExtra(it, -1) })

        // turning the phone opens the home tab again, with no other tab showing over it
        val turned = Robolectric.buildActivity(MainActivity::class.java).setup().apply { click(get(), R.id.ll_my) }.recreate().get()
        // After recreation only the home tab shows, even though My was picked before.
        assertTrue(turned.supportFragmentManager.fragments.single { it::class in tabs && !it.isHidden } is NewHomeFragment)
    }
}
