/*
 * Renders text tabs in item_template_tab cells and highlights one selected position with larger
 * text and a visible background image.
 */
package com.tordevik.maketable.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import ui.holder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter

class TextSelectAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(R.layout.item_template_tab, parent)
    }

    /**
     * This starts at 0, so the first tab is highlighted before any selection is made. It is not
     * checked against the item count.
     */
    private var selectedPos = 0

    fun setSelectedPos(pos: Int) {
        selectedPos = pos
        // Every row is rebound, so the previously selected tab loses its highlight as well.
        notifyDataSetChanged()
    }

    fun bindTextItem(holder: BaseViewHolder, position: Int, text: String?) {
        val titleTv: TextView = holder.requireView(R.id.tv_title) as TextView
        val selectIv: ImageView = holder.requireView(R.id.iv_bg) as ImageView
        titleTv.text = text
        if (position == selectedPos) {
            // 选中项的样式
            titleTv.textSize = 20f
            selectIv.visibility = View.VISIBLE
        } else {
            // 未选中项的样式
            titleTv.textSize = 16f
            // INVISIBLE rather than GONE keeps the image's space reserved in the cell.
            selectIv.visibility = View.INVISIBLE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        bindTextItem(holder as BaseViewHolder, position, item as String?)
    }
}
