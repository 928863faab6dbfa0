/*
 * Shows a list of InfoDetails items, one row each with four text fields. onCreateViewHolder
 * inflates the row through view binding and wraps its root in a BaseViewHolder. onBindViewHolder
 * hands each item to bindInfo, which fills the row's views by id.
 */
package app.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.order.InfoDetails
import binding.ItemInfoDetailsBinding
import com.my.infocollectionchecklist.R
import ui.holder.BaseViewHolder

class InfoAdapter: BaseQuickAdapter<InfoDetails, BaseViewHolder>() {

    /**
     * Reassigned on every inflation, so it holds only the newest row; reading it before any row is
     * created throws.
     */
    lateinit var binding: ItemInfoDetailsBinding

    fun bindInfo(
        holder: BaseViewHolder,
        position: Int,
        info: InfoDetails?
    ) {
        // Views are found through the holder, not the shared binding, so each holder writes only
        // to its own row.
        holder.setText2(R.id.tv_info_name, info?.name)
        holder.setText2(R.id.tv_info_status, info?.status)
        holder.setText2(R.id.tv_info_scene, info?.scene)
        holder.setText2(R.id.tv_info_content, info?.content)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; parent only
        // supplies layout params.
        binding = ItemInfoDetailsBinding.inflate(LayoutInflater.from(context),parent,false)
        return BaseViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: InfoDetails?) {
        bindInfo(holder,position,item)
    }
}
