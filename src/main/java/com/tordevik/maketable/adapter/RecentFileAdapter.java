/*
 * Lists files by path, showing each file's name and last-modified time in the work_item layout.
 * Taps are routed like ModelListAdapter's: the row to a SelectionListener, the more button to a
 * FavoriteClickListener and the share view to an ItemClickListener, each with the position
 * captured at bind. setStringList replaces the paths and redraws every row.
 */
package com.tordevik.maketable.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import util.FavoriteClickListener;
import app.util.ItemClickListener;
import app.util.SelectionListener;

public class RecentFileAdapter extends RecyclerView.Adapter<RecentFileAdapter.RecentFileViewHolder> {
    /**
     * File paths, one per row; replaced as a reference by the constructor and by setStringList.
     */
    private List<String> stringList = new ArrayList<>();
    private SelectionListener clickListener;
    private FavoriteClickListener listFavotiveClickListener;
    private ItemClickListener listShareListener;

    public RecentFileAdapter(Context context, List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public RecentFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_item, parent, false);
        return new RecentFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentFileViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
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

    public class RecentFileViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_name,iv_share;
        ImageButton iv_more;

        public RecentFileViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_more = itemView.findViewById(R.id.iv_more);
            //分享
            iv_share = itemView.findViewById(R.id.iv_share);
        }
    }

    /**
     * Rebinds every row so the name, time and captured positions follow the new list.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }
    @SuppressLint("SimpleDateFormat")
    public void bindItem(RecentFileViewHolder holder, final int position) {
        // The File is created from the path without checking that it exists; File.lastModified
        // returns 0 for a missing file, and that value formats as the epoch instant in the
        // device's time zone.
        File file=new File(stringList.get(position));
        holder.tv_name.setText(file.getName());
        long lastModified = file.lastModified();
        // A new formatter is made on every bind and uses the device's default time zone and
        // locale; the 24-hour pattern shows 3:05:09 PM as 15:05:09. format accepts the long
        // because DateFormat treats a Number as milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(lastModified);
        holder.tv_time.setText(dateStr);

        // Reports the position to the favorite listener if one is set; the listener is replaced on
        // each bind so a recycled holder never reports an old row.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFavotiveClickListener != null) listFavotiveClickListener.onFavoriteClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body reports the path's index to the selection listener.
                if (clickListener != null) clickListener.onSelected(position);
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share view reports only the index; the receiver looks up the path itself.
                if (listShareListener!=null) listShareListener.onItemClick(position);
            }
        });
    }

}
