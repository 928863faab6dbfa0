package com.my.androidexcelviewall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ml.androidexcelviewall.R$color;
import com.ml.androidexcelviewall.R$drawable;
import com.ml.androidexcelviewall.R$id;
import com.ml.androidexcelviewall.R$layout;

public class SheetTabAdapter extends y3.d_2 {
    private int selectedTextColor;
    private int unSelectedTextColor;
    private int unSelectedBgColor;
    /**
     * Starts at 0, so the first tab shows as selected before any call to setSelectedPosition.
     */
    private int selectPosition = 0;
    private int selectedBgColor;

    public void bindSheetItem(c4.a_2 holder, int position, String item) {
        holder.g(R$id.tv_sheet_name, item);

        if (selectPosition == position) {
            // Both branches set text and background, so a recycled holder never keeps the other
            // state's look.
            holder.h(R$id.tv_sheet_name, selectedTextColor).d(R$id.tv_sheet_name, selectedBgColor);
        } else {
            holder.h(R$id.tv_sheet_name, unSelectedTextColor).d(R$id.tv_sheet_name, unSelectedBgColor);
        }
    }

    @Override
    public c4.a_2 x(Context context, ViewGroup parent, int viewType) {
        return new c4.a_2(R$layout.item_sheet, parent);
    }

    public void setSelectedPosition(int position) {
        selectPosition = position;
        // Rebinds every item, because both the old and the new selected tab must repaint.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Colors resolve only on attach. Until then these fields stay 0.
        selectedTextColor = getContext().getColor(R$color.arc23);
        // Background fields hold drawable resource ids, while the text fields hold resolved color
        // ints.
        selectedBgColor = R$drawable.border_sheet_item_selected;

        unSelectedTextColor = getContext().getColor(R$color.arc_temp);
        unSelectedBgColor = R$drawable.border_sheet_item;
    }

    @Override
    public void v(RecyclerView.ViewHolder holder, int position, Object item) {
        bindSheetItem((c4.a_2) holder, position, (String) item);
    }
}
