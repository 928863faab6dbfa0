/*
 * Shows a list of file paths as rows labelled with each file's name. Tapping a row opens
 * EditExcelActivity on that path, and tapping the row's more button opens a bottom menu whose
 * choices CgMenuItemClickListener carries out. That listener reaches this adapter's context and
 * path list through the two static getters, so a path it removes disappears from this adapter's
 * rows once it calls notifyDataSetChanged.
 */
package com.tordevik.maketable.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.tordevik.maketable.R;
import com.tordevik.maketable.activity.EditExcelActivity;
import com.my.androidexcelview.parser.LoadFileMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CgListAdapter extends RecyclerView.Adapter<CgListAdapter.CgViewHolder> {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor's argument, which is held by
     * reference, so changes the caller or CgMenuItemClickListener make to it show here after a
     * notify call.
     */
    private List<String> cgPathList = new ArrayList<>();

    /**
     * CgMenuItemClickListener chooses its action by comparing the clicked text with these exact
     * strings, so a label edited here without the same edit there makes that choice do nothing;
     * the last entry matches none of its branches.
     */
    private String[] menuList={"保存到我的文档","分享","删除","取消"};

    public CgListAdapter(Context context, List<String> cgPathList) {
        this.context = context;
        this.cgPathList = cgPathList;
    }

    /**
     * Static accessors let the menu classes in this package read the private context and list
     * without keeping their own copies.
     */
    public static Context getContext(CgListAdapter adapter) {
        return adapter.context;
    }

    public static List<String> getCgPathList(CgListAdapter adapter) {
        return adapter.cgPathList;
    }

    @NonNull
    @Override
    public CgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cgbox_item, parent, false);
        return new CgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CgViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return cgPathList.size();
    }

    public class CgViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageButton iv_share;

        public CgViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_share = itemView.findViewById(R.id.iv_more);
        }
    }

    public void bindItem(CgViewHolder holder, final int position) {
        holder.tv_name.setText(new File(cgPathList.get(position)).getName());
        // The extras tell the editor to load the file from internal storage by path rather than
        // from assets; the load mode travels as the enum's ordinal, so the receiver must map it
        // back by index.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, EditExcelActivity.class);
            intent.putExtra("isAssets", false);
            intent.putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal());
            intent.putExtra("cgBox", true);
            intent.putExtra("excelFileName", new File(cgPathList.get(position)).getName());
            intent.putExtra("excelFilePath", cgPathList.get(position));
            context.startActivity(intent);
        });

        holder.iv_share.setOnClickListener(view -> {
            // A fresh menu is built on every tap, and the click listener gets the position bound
            // here, which it later uses to index cgPathList.
            BottomMenu.build().setMenuList(menuList)
                    .setDialogLifecycleCallback(new CgMenuDialogCallback(CgListAdapter.this))
                    .setOnMenuItemClickListener(new CgMenuItemClickListener(CgListAdapter.this,position))
                    .show();

        });
    }

}
