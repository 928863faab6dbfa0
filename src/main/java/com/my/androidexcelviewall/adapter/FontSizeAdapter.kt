/*
 * Lists font sizes as pairs of a size and a selected flag. The selected entry gets a highlight
 * drawable and white text, and the others get a white background and gray text.
 */
package com.my.androidexcelviewall.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.ml.androidexcelviewall.R
import com.chad.library.adapter4.BaseQuickAdapter
import ui.holder.BaseViewHolder

class FontSizeAdapter : BaseQuickAdapter<Pair<Int, Boolean>, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_font_size, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: Pair<Int, Boolean>?) {
        item ?: return
        val tv = holder.requireView(R.id.tv) as TextView
        // The size is shown as a plain integer, for example 12 shows as "12".
        tv.text = item.first.toString()
        // Both branches set the background and the text color, so a recycled row never keeps the
        // other state's styling.
        if(item.second){
            tv.setBackgroundResource(R.drawable.bg_font_size_selected)
            tv.setTextColor(Color.WHITE)
        } else{
            tv.setBackgroundColor(Color.WHITE)
            tv.setTextColor(Color.GRAY)

        }
    }

}
