/*
 * Checks the home tab's template grid and its stored categories. A free template opens
 * EditExcelActivity with its relative path and loads there. Once FeatureGate has recorded the free
 * use, a VIP template no longer opens the editor. A second test builds MainActivity twice to check
 * that the home tab stores no duplicate category rows.
 */
package com.tordevik.maketable.screens

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.excel.ExcelViewModel
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.EditExcelActivity
import com.tordevik.maketable.activity.MainActivity
import com.tordevik.maketable.model.DatabaseManager
import feature.FeatureGate
import feature.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {

    @Test
    fun aHomeTemplateOpensInTheEditorAndAVipOneStopsAtTheGate() {
        // Starts with no stored categories so the home tab builds them.
        DatabaseManager.getInstance().daoSession?.sortTableDao?.deleteAll()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Runs pending work so the grid has laid-out view holders before they are looked up.
        idle()
        val grid = main.findViewById<RecyclerView>(R.id.rv_template_content)
        // the first category's templates at even places: a free one, then one that needs VIP
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.sl_table))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, open.component!!.className)
        assertEquals("销售管理/销售订单表.xlsx", open.getStringExtra("excelFilePath"))

        // The captured intent is reused to build the editor, so the same extras reach it.
        val editor = Robolectric.buildActivity(EditExcelActivity::class.java, open).setup().get()
        val model = ViewModelProvider(editor)[ExcelViewModel::class.java]
        waitUntil("the template loads") { model.reader.value?.workbook != null }
        // The first sheet carries the template's name without its extension.
        assertEquals("销售订单表", model.reader.value!!.workbook.getSheetAt(0).sheetName)

        // the free use of all templates is spent and the user is not VIP
        FeatureGate.recordFeatureUse(FeatureType.AllTemplate)
        click(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.sl_table))
        // the editor does not open (the VIP check offers the pay screen or the comment trial)
        assertNotEquals(EditExcelActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // The toast matches the refusal message FeatureGate itself returns for AllTemplate.
        assertEquals(FeatureGate.checkFeature(FeatureType.AllTemplate).second, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startingTheHomeTabAgainKeepsOneStoredRowPerCategory() {
        // init is called with the application context before daoSession is read, so the database
        // is ready even when this test runs first.
        val dao = DatabaseManager.getInstance().apply { init(androidx.test.core.app.ApplicationProvider.getApplicationContext()) }.daoSession.sortTableDao
        dao.deleteAll()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two launches still leave 11 rows, so a second start adds no duplicates.
        assertEquals(11, dao.loadAll().size)
    }
}
