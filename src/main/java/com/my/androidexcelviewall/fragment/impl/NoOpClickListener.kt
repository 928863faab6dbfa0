/*
 * Supplies an ItemClickListener whose onItemClick ignores all four arguments and returns at once,
 * for rows whose taps should do nothing.
 */
package com.my.androidexcelviewall.fragment.impl

import android.view.View
import app.formula.ItemClickListener
import app.formula.OperationsRichTitleBean
import com.chad.library.adapter4.BaseQuickAdapter

class NoOpClickListener : ItemClickListener {
    override fun onItemClick(bean: OperationsRichTitleBean, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 空实现
    }

}
