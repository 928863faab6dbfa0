package com.my.androidexcelviewall.fragment.impl

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean

/**
 * Gives the column count item the listener that click dispatch needs at every position.
 */
class ColCountInputListener : ItemClickListener {

    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The column count item only holds input; clicking it does nothing.
    }
}
