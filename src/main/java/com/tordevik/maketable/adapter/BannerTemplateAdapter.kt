/*
 * Binds tip items to banner pages inflated from item_home_tip_banner, showing the source, the
 * message and a dot for unread tips. onBindView only forwards to bindBanner.
 */
package com.tordevik.maketable.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.tordevik.maketable.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import entity.TipItem

class BannerTemplateAdapter(data: MutableList<TipItem>) :
    BannerAdapter<TipItem, BannerTemplateAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_home_tip_banner)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: TipItem,
        position: Int,
        size: Int
    ) {
        bindBanner(holder, data, position, size)
    }

    /**
     * A null holder makes this a no-op. A null item blanks both texts and leaves the dot visible,
     * because the dot is hidden only for an item marked read.
     */
    fun bindBanner(holder: BannerViewHolder?, data: TipItem?, position: Int, size: Int) {
        // 更新UI元素
        holder?.apply {
            source.text = data?.source
            msg.text = data?.msg
            if (data != null && data.isRead) {
                dot.visibility = View.GONE
            } else {
                dot.visibility = View.VISIBLE
            }
        }
    }

    // 持有布局
    class BannerViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per created page and reused on every rebind.
         */
        val msg: TextView = view.findViewById(R.id.tv_msg)
        val source: TextView = view.findViewById(R.id.tv_source)
        val dot: CardView = view.findViewById(R.id.dot)
    }
}
