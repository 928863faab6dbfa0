/*
 * Shows a list of PermissionItem rows in a RecyclerView. onCreateViewHolder inflates one row
 * layout, and its holder looks up the title, subtitle and icon views once. onBindViewHolder then
 * hands off to bindItem, which copies one item's texts and icon ID into those views. The adapter
 * keeps the list reference it was given rather than a copy.
 */
package com.tordevik.requestpermissiontip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter {
    private List<PermissionItem> dataList;

    public void bindItem(PermissionViewHolder permissionViewHolder, int i) {
        PermissionItem permissionItem = this.dataList.get(i);
        permissionViewHolder.mainTitle.setText(permissionItem.getMainTitle());
        permissionViewHolder.subTitle.setText(permissionItem.getSubTitle());
        permissionViewHolder.ico.setImageResource(permissionItem.getIco());
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PermissionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_permission_notice, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException, so a list must be passed in before
        // the RecyclerView asks for its size.
        return this.dataList.size();
    }

    public PermissionAdapter(List list) {
        this.dataList = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast only holds for holders made by onCreateViewHolder above.
        bindItem((PermissionViewHolder) viewHolder, i);
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        TextView mainTitle;
        TextView subTitle;
        ImageView ico;

        public PermissionViewHolder(View view) {
            super(view);
            this.mainTitle = (TextView) view.findViewById(R.id.main_title);
            this.subTitle = (TextView) view.findViewById(R.id.sub_title);
            this.ico = (ImageView) view.findViewById(R.id.ico);
        }
    }
}
