/*
 * Shows a list of TitleInfo items as rows holding one title text. onCreateViewHolder inflates each
 * row through view binding, and onBindViewHolder passes each item to bindTitle, which sets the
 * title view by id on that row's holder.
 */
package app.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.order.TitleInfo
import binding.ItemTitleInfoBinding
import com.my.infocollectionchecklist.R
import ui.holder.BaseViewHolder

class TitleAdapter : BaseQuickAdapter<TitleInfo, BaseViewHolder>() {

    /**
     * Overwritten by each onCreateViewHolder call, so it refers to the most recently inflated row
     * only.
     */
    lateinit var binding: ItemTitleInfoBinding

    fun bindTitle(
        holder: BaseViewHolder,
        position: Int,
        info: TitleInfo?
    ) {
        // The holder, not the shared binding, is used so the text lands in the row being bound.
        holder.setText2(R.id.tv_info_name_title, info?.title)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BaseViewHolder {

        // attachToParent is false since RecyclerView adds the row itself.
        binding = ItemTitleInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: TitleInfo?) {
        bindTitle(holder, position, item)
    }
}
