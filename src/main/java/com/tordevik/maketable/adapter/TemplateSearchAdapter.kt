/*
 * Shows search results in item_search_template rows. Each row has the template's image, its name
 * without the Excel extension, and a VIP badge that is set shown or hidden on every bind.
 */
package com.tordevik.maketable.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import com.tordevik.maketable.model.TableModel
import ui.holder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter

class TemplateSearchAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(layout = R.layout.item_search_template, parent = parent)
    }

    fun bindTemplateSearchItem(holder: BaseViewHolder, position: Int, item: TableModel?) {
        val tvTemplate = (holder.requireView(R.id.iv_table) as ImageView)
            .apply {
                item?.let { item ->
                    item.also {
                        setImageDrawable(
                            this@TemplateSearchAdapter.context.resources.getDrawable(item.imageId)
                        )
                        // ".xlsx" is stripped before ".xls"; in the other order "Budget.xlsx"
                        // would become "Budgetx". Every occurrence is removed, not only a trailing
                        // one.
                        val name = item.name.replace(".xlsx", "").replace(".xls", "")
                        holder.setText2(R.id.tv_name, name)
                        // Setting the badge both ways keeps a recycled row from showing the
                        // previous item's badge state.
                        if (item.isNeedVip) holder.setVisibleOrInvisible(R.id.iv_vip_flag, true) else holder.setVisibleOrInvisible(R.id.iv_vip_flag, false)
                    }
                }
            }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        // Items are cast to TableModel, so the submitted list must hold only that type or null.
        bindTemplateSearchItem(holder as BaseViewHolder, position, item as TableModel?)
    }
}
