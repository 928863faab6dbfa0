/*
 * Shows a list of strings as rows in the work_item layout with the time field hidden, and routes
 * three kinds of tap to separate optional listeners. A row tap goes to a SelectionListener, the
 * more button to a FavoriteClickListener and the share view to an ItemClickListener, and each
 * reports the row position captured at bind. setMyModels swaps in a whole new list and redraws
 * every row.
 */
package com.tordevik.maketable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import java.util.ArrayList;
import java.util.List;

import util.FavoriteClickListener;
import app.util.ItemClickListener;
import app.util.SelectionListener;

public class ModelListAdapter extends RecyclerView.Adapter<ModelListAdapter.ModelViewHolder> {
    private Context mcontext;
    /**
     * Replaced by the constructor and by setMyModels with the caller's list itself, not a copy, so
     * outside changes to that list need a notify call to appear.
     */
    private List<String> myModels = new ArrayList<>();
    private SelectionListener clickListener;
    private ItemClickListener listShareListener;
    private FavoriteClickListener listFavotiveClickListener;
    private int selectId = -1;

    public ModelListAdapter(Context context, List<String> myModels) {
        this.mcontext = context;
        this.myModels = myModels;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_item, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return myModels.size();
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFavotiveClickListener(FavoriteClickListener listFavotiveClickListener) {
        this.listFavotiveClickListener = listFavotiveClickListener;
    }

    public void setShareListener(ItemClickListener listShareListener) {
        this.listShareListener = listShareListener;
    }

    public class ModelViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four views are looked up once per holder and reused on every bind; a missing id in
         * work_item leaves a null that binding will trip over.
         */
        TextView tv_time, tv_name,iv_share;
        ImageButton iv_more;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_more = itemView.findViewById(R.id.iv_more);
            //分享
            iv_share = itemView.findViewById(R.id.iv_share);
        }
    }

    public void setMyModels(List<String> myModels) {
        this.myModels = myModels;
        // notifyDataSetChanged rebinds every row, so listeners receive positions that match the
        // new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(ModelViewHolder holder, final int position) {
        String model=myModels.get(position);
        // The time field is hidden on every bind, because this adapter has no time to put in it.
        holder.tv_time.setVisibility(View.GONE);
        holder.tv_name.setText(model);
        // Listeners are set again on every bind so a recycled holder reports its new position; the
        // null checks let a listener be set later or never.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFavotiveClickListener != null) listFavotiveClickListener.onFavoriteClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's position for a tap anywhere on the row outside the child views
                // that have their own listeners.
                if (clickListener != null) clickListener.onSelected(position);
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position to the share listener, which receives only the index and
                // must look up the string itself.
                if (listShareListener!=null) listShareListener.onItemClick(position);
            }
        });
    }
}
