/*
 * Lifecycle callback attached to the bottom menu that CgListAdapter builds; it stores the adapter
 * and overrides no lifecycle method.
 */
package com.tordevik.maketable.adapter;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class CgMenuDialogCallback extends DialogLifecycleCallback<BottomDialog> {
    private final CgListAdapter adapter;

    public CgMenuDialogCallback(CgListAdapter adapter) {
        this.adapter=adapter;
    }
}
