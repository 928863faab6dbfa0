/*
 * A permission-explanation dialog anchored near the bottom of the screen. It lists one row per
 * PermissionHelper.PermissionItem, each with a title, a detail and an icon. The rows are added by
 * showPermissions into a container that onCreate looks up, so showPermissions must be called after
 * the dialog has been created. The confirm button dismisses the dialog and passes true and the
 * same list to the ResultCallback. The cancel button only dismisses.
 */
package com.tordevik.maketable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordevik.maketable.R;
import com.tordevik.maketable.ad.DisplayUtils;
import com.tordevik.maketable.ad.PermissionHelper;
import com.tordevik.maketable.ad.ResultCallback;

import java.util.List;

public class PermissionDialog extends Dialog {
    private Context context;

    /**
     * Called only from the confirm button, without a null check, so it must be set before the user
     * can confirm.
     */
    private ResultCallback dialogListener2;
    private LinearLayout ll_view;
    /**
     * The list passed to showPermissions, returned unchanged through the callback on confirm.
     */
    List<PermissionHelper.PermissionItem> perssionModels;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setDialogListener(ResultCallback dialogListener) {
        this.dialogListener2 = dialogListener;
    }

    /**
     * Rows are appended and never cleared, so calling this twice lists every item twice. The raw
     * List is treated as a list of PermissionItem.
     */
    public void showPermissions(List list) {
        perssionModels = list;

        for (int i = 0; i < perssionModels.size(); i++) {
            // Each row is inflated with no parent and then added to ll_view, so its layout params
            // are set when it is added.
            View view = View.inflate(context, R.layout.layout_permission, null);
            PermissionHelper.PermissionItem model = perssionModels.get(i);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_detail = view.findViewById(R.id.tv_detail);
            ImageView imageView = view.findViewById(R.id.iv_image);
            tv_title.setText(model.getTitle());
            tv_detail.setText(model.getDetail());
            imageView.setImageDrawable(context.getResources().getDrawable(model.getSourceId()));
            ll_view.addView(view);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_permission);
        ll_view = findViewById(R.id.ll_view);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not call the callback, so the listener hears only about
                // confirmation.
                dismiss();
            }
        });
        findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogListener2.onResult(true, perssionModels);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the full display width less DisplayUtils.dpToPx(10f), leaving a small
        // margin at the sides of the bottom-anchored window.
        layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - DisplayUtils.dpToPx(10f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }
}
