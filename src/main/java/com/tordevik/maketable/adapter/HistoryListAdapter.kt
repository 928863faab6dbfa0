/*
 * Shows history records as a name and a timestamp in item_history rows.
 */
package com.tordevik.maketable.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import ui.holder.BaseViewHolder
import entity.HistoryRecord
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.SimpleDateFormat

class HistoryListAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * One formatter is kept per adapter and reused for every row instead of being built on each
     * bind.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(R.layout.item_history, parent)
    }

    fun bindHistoryItem(holder: BaseViewHolder, position: Int, item: HistoryRecord?) {
        item?.let {
            holder.setText2(R.id.tv_name, it.name)
            holder.setText2(R.id.tv_time, sdf.format(it.date))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        // Items are stored as Any, so anything other than a HistoryRecord or null fails here with
        // a ClassCastException.
        bindHistoryItem(holder as BaseViewHolder, position, item as HistoryRecord?)
    }
}
