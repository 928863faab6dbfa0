/*
 * Shows template thumbnails in item_template_content rows. Each image is loaded from the model's
 * drawable resource id, and the VIP badge is hidden for templates that do not need it.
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

class TemplateListAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(layout = R.layout.item_template_content, parent = parent)
    }

    fun bindTemplateItem(holder: BaseViewHolder, position: Int, item: TableModel?) {
        // A null item leaves the image and badge untouched.
        val tvTemplate = (holder.requireView(R.id.iv_table) as ImageView)
            .apply {
                // The drawable is resolved through the adapter's context rather than the image
                // view's own.
                item?.let { item ->
                    setImageDrawable(
                        this@TemplateListAdapter.context.resources.getDrawable(item.imageId)
                    )
                    if (!item.isNeedVip) holder.setVisibleOrInvisible(R.id.iv_vip_flag, false)
                }
            }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        // Items are stored as Any and cast here, so the list must hold only TableModel or null.
        bindTemplateItem(holder as BaseViewHolder, position, item as TableModel?)
    }
}
