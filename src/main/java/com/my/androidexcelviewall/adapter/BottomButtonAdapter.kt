/*
 * Fills each bottom-bar button row from an OperationsBottomBtnBean, showing only its text.
 * BaseQuickAdapter calls the create and bind methods.
 */
package com.my.androidexcelviewall.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.formula.OperationsBottomBtnBean
import com.ml.androidexcelviewall.R
import com.chad.library.adapter4.BaseQuickAdapter
import ui.holder.BaseViewHolder

class BottomButtonAdapter : BaseQuickAdapter<OperationsBottomBtnBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_operations_bottom_btn, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: OperationsBottomBtnBean?,
    ) {
        // On a null item the recycled row keeps whatever text it showed before.
        item ?: return
        val tv = holder.requireView(R.id.tv) as TextView
        tv.text = item.text
    }
}
