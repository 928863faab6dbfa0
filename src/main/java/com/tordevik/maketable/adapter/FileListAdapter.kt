/*
 * Lists files by name and last-modified time in item_import_excel rows. The bind callback casts
 * each holder to BaseViewHolder, which is the type onCreateViewHolder returns.
 */
package com.tordevik.maketable.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import ui.holder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import java.io.File
import java.text.SimpleDateFormat

class FileListAdapter : BaseQuickAdapter<File, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(R.layout.item_import_excel, parent)
    }

    fun bindFileItem(holder: BaseViewHolder, position: Int, item: File?) {
        // A null item leaves the row as it was.
        item?.let {
            holder.setText2(R.id.tv_name, it.name)
            // The time is in milliseconds since the epoch and is formatted as a 24-hour timestamp
            // using the device's default locale and time zone.
            val lastModified = it.lastModified()
            val formattedDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastModified)
            holder.setText2(R.id.tv_time, formattedDate)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: File?) {
        bindFileItem(holder as BaseViewHolder, position, item)
    }
}
