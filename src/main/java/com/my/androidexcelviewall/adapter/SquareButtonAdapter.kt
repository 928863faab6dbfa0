/*
 * Binds OperationsSquareBtnBean items into grid cells, showing a title, an icon and a flag view
 * driven by needVip.
 */
package com.my.androidexcelviewall.adapter

import android.content.Context
import android.view.ViewGroup
import app.formula.OperationsSquareBtnBean
import com.ml.androidexcelviewall.R
import com.chad.library.adapter4.BaseQuickAdapter
import ui.holder.BaseViewHolder

class SquareButtonAdapter : BaseQuickAdapter<OperationsSquareBtnBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.item_operations_square_btn, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: OperationsSquareBtnBean?,
    ) {
        // A null item leaves the recycled cell with its previous title, icon and flag.
        item ?: return
        holder.setText2(R.id.tv_title, item.text)
        holder.setImageRes(R.id.iv_icon, item.icon)
        holder.setVisibleOrInvisible(R.id.iv_vip_flag, item.needVip)
    }
}
