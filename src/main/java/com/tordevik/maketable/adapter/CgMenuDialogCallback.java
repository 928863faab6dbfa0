package com.tordevik.maketable.adapter;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Lifecycle callback for a row menu; holds the adapter that opened it.
 */
public class CgMenuDialogCallback extends DialogLifecycleCallback<BottomMenu> {
    private final CgListAdapter adapter;

    public CgMenuDialogCallback(CgListAdapter adapter) {
        this.adapter=adapter;
    }
}
