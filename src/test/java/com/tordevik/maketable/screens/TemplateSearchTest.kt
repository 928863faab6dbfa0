/*
 * Tests the template search screen. All 33 templates are listed at first. Typing a name and
 * tapping the search icon narrows the adapter's items to the matching templates, and tapping a
 * result opens EditExcelActivity with that template's relative file path.
 */
package com.tordevik.maketable.screens

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.EditExcelActivity
import com.tordevik.maketable.activity.TemplateSearchActivity
import com.tordevik.maketable.model.TableModel
import com.tordevik.maketable.adapter.TemplateSearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateSearchTest {

    @Test
    fun searchFindsTemplatesByNameAndOpensOne() {
        // visible() attaches the window so the RecyclerView lays out rows; without it, the view
        // holder lookup below returns null.
        val search = Robolectric.buildActivity(TemplateSearchActivity::class.java).setup().visible().get()
        val list = search.findViewById<RecyclerView>(R.id.rv_template)
        val adapter = list.adapter as TemplateSearchAdapter
        assertEquals(33, adapter.itemCount)

        search.findViewById<EditText>(R.id.et_template_search).setText("工资")
        click(search, R.id.iv_template_search)
        // Only two templates contain the typed text, and they keep list order.
        assertEquals(listOf("工资表.xlsx", "工资条.xlsx"), adapter.items.map { (it as TableModel).name })

        // Position 1 is the second match, so the expected path is the one that ends in its file
        // name, below a folder.
        click(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.sl_table))
        val open = shadowOf(search).nextStartedActivity
        assertEquals(EditExcelActivity::class.java.name, open.component!!.className)
        assertEquals("工资表/工资条.xlsx", open.getStringExtra("excelFilePath"))
    }
}
