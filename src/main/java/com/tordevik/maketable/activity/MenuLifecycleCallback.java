/*
 * When the file-item bottom menu appears, hides its tab image. `onShow` delegates to
 * `hideTabImage`, which first runs the base `onShow`, then hides the view and drops the
 * implementation's reference to it.
 */
package com.tordevik.maketable.activity;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class MenuLifecycleCallback extends DialogLifecycleCallback<BottomDialog> {

    final ItemMenuClickListener itemListener;

    public MenuLifecycleCallback(ItemMenuClickListener itemMenuClickListener){
        this.itemListener = itemMenuClickListener;
    }

    public void hideTabImage(BottomDialog dialog) {
        super.onShow(dialog);
        BottomDialog.DialogImpl impl = dialog.getDialogImpl();
        impl.imgTab.setVisibility(View.GONE);
        impl.imgTab = null;
    }

    @Override
    public void onShow(BottomDialog dialog) {
        hideTabImage(dialog);
    }
}
