/*
 * Supplies a click handler whose onItemClick does nothing, so a list row built with it reacts to
 * taps with no effect.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean

class EmptyItemClickListener : ItemClickListener {
    override fun onItemClick(
        bean: OperationsRichTitleBean,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //ignore
    }
}
