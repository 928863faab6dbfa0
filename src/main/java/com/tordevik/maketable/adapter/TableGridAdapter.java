/*
 * Shows TableModel entries as image tiles with download, favorite, more and vip marks, and uses
 * the style value to choose which buttons show. A tap on the image goes to openClickListener with
 * the holder's current position. The favorite icon goes to favotiveClickListener, while the
 * download and more buttons both go to clickListener with the position captured at bind.
 * setTableModels swaps the list and redraws every row.
 */
package com.tordevik.maketable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.FavoriteClickListener;
import app.util.SelectionListener;

import com.tordevik.maketable.R;
import com.tordevik.maketable.model.TableModel;

public class TableGridAdapter extends RecyclerView.Adapter<TableGridAdapter.TableViewHolder> {
    private Context mcontext;
    /**
     * Must not be null, since getItemCount and bindItem call it directly; it is held as the
     * caller's own list.
     */
    private List<TableModel> tableModels;
    private SelectionListener clickListener;
    private SelectionListener openClickListener;
    private FavoriteClickListener favotiveClickListener;
    //决定各按钮的显示方式(0、1、2)
    private int style = 0;

    public TableGridAdapter(Context context, List<TableModel> tableModels) {
        this.mcontext = context;
        this.tableModels = tableModels;
    }

    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_item, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tableModels.size();
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFavotiveClickListener(FavoriteClickListener favotiveClickListener) {
        this.favotiveClickListener = favotiveClickListener;
    }

    public void setTableModels(List<TableModel> tableModels) {
        this.tableModels = tableModels;
        // Rebinding every row refreshes the images, icons and the positions captured by the
        // listeners.
        notifyDataSetChanged();
    }

    public void setOpenClickListener(SelectionListener openClickListener) {
        this.openClickListener = openClickListener;
    }

    /**
     * No notify call is made, so rows already bound keep their old button layout until they are
     * rebound.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder; table_item must supply every id, or binding calls a method on
         * a null view.
         */
        ImageView iv_table, iv_favotive, iv_download, iv_more,iv_needVip;
        View mask_view;

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            //下载icon
            iv_download = itemView.findViewById(R.id.iv_download);
            //图片
            iv_table = itemView.findViewById(R.id.iv_table);
            //是否vip
            iv_needVip=itemView.findViewById(R.id.iv_vip_flag);
            //favorite icon
            iv_favotive = itemView.findViewById(R.id.iv_favotive);
            iv_more = itemView.findViewById(R.id.iv_more);
            //蒙黑层
            mask_view = itemView.findViewById(R.id.mask_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(TableViewHolder holder, final int position) {
        TableModel tableModel = tableModels.get(position);
        // getImageId must return a drawable resource id, or getDrawable throws.
        holder.iv_table.setImageDrawable(mcontext.getResources().getDrawable(tableModel.getImageId()));
        // A null openClickListener gives null here, which also clears a listener left by an
        // earlier bind. Otherwise the position is read at click time, so a row that moved since
        // binding reports its current index, and a row in the middle of removal (NO_POSITION)
        // reports nothing.
        holder.iv_table.setOnClickListener(openClickListener == null ? null : v -> {
            int currentPos = holder.getAdapterPosition();
            if (currentPos != RecyclerView.NO_POSITION) {
                openClickListener.onSelected(currentPos);
            }
        });
        // Both branches set an icon because a recycled holder would otherwise keep the previous
        // row's icon.
        if (tableModel.isDownload()) {
            holder.iv_download.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.downloaded));
        } else {
            holder.iv_download.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.icon_download));
        }

        // The icon reflects isFavorite only at bind time, so the list must be rebound after the
        // flag changes for the icon to follow.
        if (tableModel.isFavorite()) {
            holder.iv_favotive.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.icon_favorite));
        } else {
            holder.iv_favotive.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.icon_un_favorite));
        }

        //按style切换各按钮的显示
        if (style == 0) {
            holder.mask_view.setVisibility(View.VISIBLE);
            holder.iv_more.setVisibility(View.GONE);
            holder.iv_favotive.setVisibility(View.VISIBLE);
            holder.iv_download.setVisibility(View.VISIBLE);
        } else if (style == 1) {
            holder.iv_download.setVisibility(View.GONE);
            holder.mask_view.setVisibility(View.GONE);
            holder.iv_favotive.setVisibility(View.VISIBLE);
            holder.iv_more.setVisibility(View.VISIBLE);
        } else if (style == 2) {
            holder.iv_favotive.setVisibility(View.GONE);
            holder.iv_more.setVisibility(View.VISIBLE);
        }

        // Unlike the image tap, this listener and the next two report the position captured at
        // bind, not the holder's current one.
        holder.iv_favotive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favotiveClickListener != null) favotiveClickListener.onFavoriteClick(position);
            }
        });

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download and more buttons share clickListener and report the same position,
                // so the receiver cannot tell which was tapped from the call alone.
                if (clickListener != null) clickListener.onSelected(position);
            }
        });

        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onSelected(position);
            }
        });

        // Set on every bind so a recycled holder does not keep the previous row's vip mark.
        holder.iv_needVip.setVisibility(tableModel.isNeedVip()?View.VISIBLE:View.GONE);
    }
}
