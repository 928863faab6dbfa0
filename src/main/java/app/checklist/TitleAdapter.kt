package app.checklist

import adapter.ItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.TitleInfo
import binding.ItemTitleInfoBinding
import com.my.infocollectionchecklist.R
import ui.holder.BaseViewHolder

class TitleAdapter : ItemAdapter() {

    /**
     * Overwritten on each createViewHolder, so it refers only to the last inflated row, not the
     * one being bound.
     */
    lateinit var binding: ItemTitleInfoBinding

    fun bindTitle(
        holder: BaseViewHolder,
        position: Int,
        info: TitleInfo?
    ) {
        holder.setText2(R.id.tv_info_name_title, info?.title)
    }

    override fun createViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BaseViewHolder {

        // attachToRoot is false because RecyclerView attaches item views itself.
        binding = ItemTitleInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseViewHolder(binding.root)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Items other than TitleInfo or null throw ClassCastException.
        bindTitle(holder as BaseViewHolder, position, item as TitleInfo?)
    }
}
