/*
 * Pops up a cancellable, undimmed dialog near the top of the screen that lists PermissionItem
 * rows. setData must be called before the first show, because onCreate runs on that first show and
 * hands the list to a new PermissionAdapter; a later setData does not reach the adapter.
 */
package com.tordevik.requestpermissiontip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PermissionDialog extends Dialog {
    private List<PermissionItem> data;
    private Context mContent;
    private RecyclerView rv;

    public PermissionDialog(Context context) {
        super(context);
        this.mContent = context;
    }

    public PermissionDialog setData(List<PermissionItem> list) {
        this.data = list;
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_permission_notice);
        this.rv = (RecyclerView) findViewById(R.id.rv_permission);
        PermissionAdapter permissionAdapter = new PermissionAdapter(this.data);
        this.rv.setLayoutManager(new LinearLayoutManager(this.mContent));
        this.rv.setAdapter(permissionAdapter);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.mContent).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is 90% of the screen width, truncated, so 1080 px gives 972.
        int i = (int) (displayMetrics.widthPixels * 0.9d);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = i;
            // -2 is WRAP_CONTENT and gravity 48 is Gravity.TOP, so the dialog fits its content and
            // sits 15 px below the top edge with nothing dimmed behind it.
            attributes.height = -2;
            attributes.gravity = 48;
            attributes.y = 15;
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
    }
}
