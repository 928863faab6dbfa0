package com.my.androidexcelviewall.fragment.impl

import android.view.View
import app.adapter.ItemAdapter
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean

/**
 * Listener for rows that must not react to taps, such as a section header.
 */
class EmptyItemClickListener : ItemClickListener {
    override fun onItemClick(
        bean: OperationsRichTitleBean,
        adapter: ItemAdapter,
        view: View,
        position: Int
    ) {
        //ignore
    }
}
