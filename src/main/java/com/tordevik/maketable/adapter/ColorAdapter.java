/*
 * Shows a fixed palette of color swatches and reports the tapped row's index to an optional
 * SelectionListener. Only the index is passed on, not the color string.
 */
package com.tordevik.maketable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import app.util.SelectionListener;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Eleven hex strings, each parsed with Color.parseColor when its row is bound, so each must be
     * in a form that method accepts or binding that row throws.
     */
    private String[] colors = new String[]{"#ffffff","#000000","#333333","#999999","#FF0000",
            "#FF9900","#FF6600","#FFFF00","#99CC00","#3366FF","#FF00FF"
    };
    private Context mcontext;
    /**
     * Null until setClickListener is called; taps are ignored while it is null.
     */
    private SelectionListener clickListener;

    public ColorAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new ColorViewHolder(view);
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_view);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(ColorViewHolder holder, final int position) {
        // The cast requires the item_view background in color_item to be a GradientDrawable, or
        // binding throws ClassCastException; mutate() gives this view its own drawable state so
        // setting the color does not tint other views that share the same background resource.
        GradientDrawable myGrad = (GradientDrawable)holder.view.getBackground().mutate();
        myGrad.setColor(Color.parseColor(colors[position]));
        holder.view.setBackgroundDrawable(myGrad);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind stays valid because the palette never changes size
                // or order.
                if (clickListener!=null) clickListener.onSelected(position);
            }
        });

    }
}
