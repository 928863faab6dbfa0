package com.my.androidexcelviewall.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import app.formula.OperationsRichTitleBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.ml.androidexcelviewall.R
import ui.holder.BaseViewHolder

/**
 * Rows of an operations panel: left icon, title and subtitle, right text, an input with its
 * supplement, and a right image on a styled background. A part whose field is null is hidden.
 * Text typed into the input is written back into the row's bean.
 */
class FunctionListAdapter : BaseQuickAdapter<OperationsRichTitleBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(R.layout.item_operations_rich_title, parent)
        val input = holder.requireView(R.id.et_right) as EditText
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The bean bound last is kept in the tag, so a recycled row writes to its own bean.
                (input.tag as? OperationsRichTitleBean)?.inputText = s?.toString()
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: OperationsRichTitleBean?) {
        item ?: return
        val density = context.resources.displayMetrics.density
        val leftImg = item.leftImg
        holder.setGone(R.id.iv_left, leftImg == null)
        if (leftImg != null) holder.setImageRes(R.id.iv_left, leftImg)
        holder.setGone(R.id.tv_title, item.mainTitle == null).setText2(R.id.tv_title, item.mainTitle)
        holder.setGone(R.id.tv_sub_title, item.subTitle == null).setText2(R.id.tv_sub_title, item.subTitle)
        holder.setGone(R.id.tv_right, item.rightText == null).setText2(R.id.tv_right, item.rightText)
        holder.setGone(R.id.tv_et_supplement, item.inputSupplementText == null)
            .setText2(R.id.tv_et_supplement, item.inputSupplementText)

        val input = holder.requireView(R.id.et_right) as EditText
        input.tag = null
        input.visibility = if (item.inputText == null) View.GONE else View.VISIBLE
        input.setText(item.inputText)
        input.tag = item

        val rightImg = item.rightImg?.invoke() as? Int
        val right = holder.requireView(R.id.iv_right) as ImageView
        right.visibility = if (rightImg == null) View.GONE else View.VISIBLE
        if (rightImg != null) {
            right.setImageResource(rightImg)
            right.setBackgroundResource(item.rightImgStyle)
            // The background takes the colour the row gives, e.g. the current border colour.
            when (val bg = item.getRightImgBackground?.invoke()) {
                is Int -> right.background.mutate().setTint(bg)
                is String -> runCatching { Color.parseColor(bg) }.onSuccess { right.background.mutate().setTint(it) }
            }
            val lp = right.layoutParams
            item.rightImgWidth?.let { lp.width = (it * density).toInt() }
            item.rightImgHeight?.let { lp.height = (it * density).toInt() }
            right.layoutParams = lp
            val h = (item.rightImgPaddingH * density).toInt()
            val v = (item.rightImgPaddingV * density).toInt()
            right.setPadding(h, v, h, v)
        }
    }
}
