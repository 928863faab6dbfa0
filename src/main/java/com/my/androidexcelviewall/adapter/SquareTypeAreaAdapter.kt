/*
 * Each item is a section with an optional title above a nested grid of square buttons. Binding
 * hides the title when it is null. It then builds a fresh SquareButtonAdapter on a four-column
 * grid and sends each click to the listener on the tapped bean.
 */
package com.my.androidexcelviewall.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.formula.SquareTypeAreaBean
import com.ml.androidexcelviewall.R
import com.chad.library.adapter4.BaseQuickAdapter
import ui.holder.BaseViewHolder

class SquareTypeAreaAdapter : BaseQuickAdapter<SquareTypeAreaBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_operations_square_type_area, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: SquareTypeAreaBean?,
    ) {
        // A null item skips the title update but still reaches the early return below.
        if (item != null) {
            val title = item.title
            if(title == null){
                holder.setGone(R.id.tv_title, true)
            }else{
                holder.setGone(R.id.tv_title, false)
                holder.setText2(R.id.tv_title, title)
            }
        }
        //rv_square_btns
        val recycler = holder.requireView(R.id.rv_square_btns) as RecyclerView
        // This returns before the layout manager and adapter are set, so a recycled row keeps its
        // old nested grid.
        val squareButtonBeans = item?.squareBtnBeans ?: return
        // A new layout manager and adapter are built on every bind; with four columns, six beans
        // lay out as rows of 4 and 2.
        recycler.layoutManager = GridLayoutManager(context, 4)
        val squareButtonAdapter = SquareButtonAdapter()
        squareButtonAdapter.submitList(squareButtonBeans)
        // The position here is within the nested list, so it indexes the bean list captured for
        // this bind.
        squareButtonAdapter.setOnItemClickListener { adapter, view, position ->
            squareButtonBeans[position].listener.onItemClick(squareButtonBeans[position], adapter, view, position)
        }
        recycler.adapter = squareButtonAdapter

    }
}
