package com.my.androidexcelviewall.fragment.impl

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean

/**
 * Gives the row count item the listener that click dispatch needs at every position.
 */
class RowCountInputListener : ItemClickListener {

    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row count item only holds input; clicking it does nothing.
    }
}
