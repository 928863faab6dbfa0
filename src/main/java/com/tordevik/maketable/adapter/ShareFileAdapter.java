/*
 * Lists files by path with each file's name and last-modified time in the adapter_scan layout, and
 * reports a tap anywhere on a row to an optional ItemClickListener as that row's position.
 * setStringList replaces the list and redraws every row.
 */
package com.tordevik.maketable.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.ItemClickListener;

public class ShareFileAdapter extends RecyclerView.Adapter<ShareFileAdapter.ShareFileViewHolder> {
    /**
     * Paths shown one per row; both the constructor and setStringList keep the caller's list by
     * reference.
     */
    private List<String> stringList = new ArrayList<>();
    private ItemClickListener listShareListener;

    public ShareFileAdapter(Context context, List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public ShareFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // adapter_scan must contain tv_name and tv_time, since binding calls setText on both.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_scan, parent, false);
        return new ShareFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareFileViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void setShareListener(ItemClickListener listShareListener) {
        this.listShareListener = listShareListener;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ShareFileViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_name,iv_share;

        public ShareFileViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            //分享
            iv_share = itemView.findViewById(R.id.iv_share);
        }
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
        // Rebinding every row keeps the positions captured by the click lambdas in step with the
        // new list.
        notifyDataSetChanged();
    }
    @SuppressLint("SimpleDateFormat")
    public void bindItem(ShareFileViewHolder holder, final int position) {
        String filePath=stringList.get(position);

        File file=new File(filePath);
        holder.tv_name.setText(file.getName());
        long lastModified = file.lastModified();
        // The time is formatted with the default time zone and locale, so 3:05:09 PM shows as
        // 15:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(lastModified);
        holder.tv_time.setText(dateStr);
        // The whole row is the tap target, and it reports the position captured at this bind.
        holder.itemView.setOnClickListener(v->{
            if (listShareListener!=null) listShareListener.onItemClick(position);
        });
    }

}
