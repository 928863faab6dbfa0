/*
 * Checks favourites from the template tab through to FavoratActivity. favourites reads every
 * stored category row from the database and collects the names marked as favourite, so each click
 * can be checked against storage. The test clears the category table first so only rows built in
 * this run count. item finds a view inside the row at a given adapter position.
 */
package com.tordevik.maketable.screens

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.StoragePaths
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.FavoratActivity
import com.tordevik.maketable.activity.MainActivity
import com.tordevik.maketable.model.DatabaseManager
import com.tordevik.maketable.model.TableModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Flattens each category's table list in stored order and keeps only favourite names, so the
     * expected lists below follow that order.
     */
    private fun favourites() = DatabaseManager.getInstance().daoSession.sortTableDao.loadAll()
        .flatMap { it.tableModelList as List<TableModel> }.filter { it.isFavorite }.map { it.name }

    /**
     * The !! fails the test if that position has no laid-out row.
     */
    private fun item(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(id)

    @Test
    fun templatesAreFavouritedDownloadedAndUnfavourited() {
        ShadowEnvironment.addExternalDir("ext")
        // Clears stored categories so the main screen builds them afresh.
        DatabaseManager.getInstance().daoSession?.sortTableDao?.deleteAll()
        // visible() attaches the window, so the RecyclerViews lay out and view holders exist.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        click(main, R.id.ll_template)
        val grid = main.findViewById<RecyclerView>(R.id.table_recycler)
        // Starring item 0 marks it as a favourite; only the download below is checked for a copied
        // file.
        click(item(grid, 0, R.id.iv_favotive))
        // a download template is copied into the documents folder and kept as a favourite
        click(item(grid, 1, R.id.iv_download))
        // Downloading writes the template into its category folder under the app directory and
        // shows a dialog.
        assertTrue(File(StoragePaths.getAppDir(app), "销售管理/销售业绩统计表.xlsx").length() > 0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Both the starred and the downloaded template are now favourites, in stored order.
        assertEquals(listOf("销售订单表.xlsx", "销售业绩统计表.xlsx"), favourites())

        val fav = Robolectric.buildActivity(FavoratActivity::class.java).setup().visible().get()
        val list = fav.findViewById<RecyclerView>(R.id.recycler_word)
        // The favourites screen lists exactly the two favourite templates.
        assertEquals(2, list.adapter!!.itemCount)
        // Un-starring the first row leaves only the downloaded template as a favourite.
        click(item(list, 0, R.id.iv_favotive))
        assertEquals(listOf("销售业绩统计表.xlsx"), favourites())
        // the item menu's second entry (删除) removes the favourite
        click(item(list, 0, R.id.iv_more))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete))
        // The list and the stored favourites both end empty.
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(emptyList<String>(), favourites())
    }
}
