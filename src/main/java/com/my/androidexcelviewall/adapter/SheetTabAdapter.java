/*
 * Shows sheet names as tabs in a RecyclerView. The tab whose index equals selectPosition gets the
 * selected text color and background, and every other tab gets the unselected pair. The colors are
 * resolved in onAttachedToRecyclerView, so the fields stay zero until the adapter is attached.
 * setSelectedPosition changes the index and rebinds every item.
 */
package com.my.androidexcelviewall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import com.ml.androidexcelviewall.R;

public class SheetTabAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    private int selectedTextColor;
    private int unSelectedTextColor;
    /**
     * This field and selectedBgColor hold drawable resource ids, not colors, because they are
     * passed to setBackgroundResource.
     */
    private int unSelectedBgColor;
    /**
     * Starts at zero, so the first tab is styled as selected until setSelectedPosition is called.
     */
    private int selectPosition = 0;
    private int selectedBgColor;

    public void bindSheetItem(QuickViewHolder holder, int position, String item) {
        holder.setText(R.id.tv_sheet_name, item);

        if (selectPosition == position) {
            holder.setTextColor(R.id.tv_sheet_name, selectedTextColor).setBackgroundResource(R.id.tv_sheet_name, selectedBgColor);
        } else {
            holder.setTextColor(R.id.tv_sheet_name, unSelectedTextColor).setBackgroundResource(R.id.tv_sheet_name, unSelectedBgColor);
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_sheet, parent);
    }

    public void setSelectedPosition(int position) {
        selectPosition = position;
        // A full rebind restyles both the old and the new selected tab; if the position matches no
        // item, every tab shows as unselected.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The Context is available once the adapter is attached, so the colors are looked up once
        // here rather than on every bind.
        selectedTextColor = getContext().getColor(R.color.arc23);
        selectedBgColor = R.drawable.border_sheet_item_selected;

        unSelectedTextColor = getContext().getColor(R.color.arc_temp);
        unSelectedBgColor = R.drawable.border_sheet_item;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        bindSheetItem(holder, position, item);
    }
}
