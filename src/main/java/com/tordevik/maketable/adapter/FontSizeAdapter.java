/*
 * Lists the font sizes 6 through 40 as text rows and reports the tapped row's index, not the size,
 * to an optional SelectionListener. The row whose index equals selectId is drawn in the accent
 * color and every other row in white.
 */
package com.tordevik.maketable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import app.util.SelectionListener;

public class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.FontSizeViewHolder> {
    private Context mcontext;
    private SelectionListener clickListener;
    /**
     * -1 matches no position, so no row is highlighted while selectId holds it.
     */
    private int selectId=-1;
    /**
     * colors holds the 35 consecutive sizes from 6 to 40, so the size at a position is position +
     * 6; for example, position 10 shows 16.
     */
    private int[] colors=new int[]{6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,
            22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40};

    public FontSizeAdapter(Context context) {
        this.mcontext=context;
    }

    @Override
    public FontSizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_item, parent, false);
        return new FontSizeViewHolder(view);
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    public class FontSizeViewHolder extends RecyclerView.ViewHolder {
        TextView view;

        public FontSizeViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_view);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull FontSizeViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(FontSizeViewHolder holder, final int position) {
        holder.view.setText(String.valueOf(colors[position]));

        // Both branches set a color because a recycled holder would otherwise keep the color from
        // its previous row.
        if (position==selectId){
            holder.view.setTextColor(mcontext.getResources().getColor(R.color.colorAccent));
        }else {
            holder.view.setTextColor(mcontext.getResources().getColor(R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind; the list is fixed, so that index stays
                // correct.
                if (clickListener!=null) clickListener.onSelected(position);
            }
        });

    }
}
