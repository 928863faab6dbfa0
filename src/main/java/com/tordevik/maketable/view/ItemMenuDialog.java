/*
 * A bottom sheet of item actions: rename, delete, share and cancel. Each entry forwards a fixed
 * position to an optional SelectionListener. The views are looked up in onCreate. The window is
 * stretched to the full width and pinned to the bottom when the dialog is shown.
 */
package com.tordevik.maketable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordevik.maketable.R;

import app.util.SelectionListener;

public class ItemMenuDialog extends Dialog {
    /**
     * Checked for null on every click, so a dialog without a listener does nothing when an entry
     * is tapped.
     */
    private SelectionListener listViewClickListener;
    private TextView rename;

    public ItemMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListViewClickListener(SelectionListener listener) {
        this.listViewClickListener = listener;
    }

    // Passing true hides the rename entry
    public void setRenameVisible(boolean visible){
        // rename is assigned only in onCreate, so this needs the dialog to have been created
        // first. Passing false leaves the visibility unchanged and does not reshow the entry.
        if(visible){
            rename.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog);
        rename = findViewById(R.id.rename);
        // The positions sent to the listener are 0 for rename, 1 for delete, 2 for share and 3 for
        // cancel. None of the entries dismiss the dialog, so the listener has to close
        // it.
        findViewById(R.id.rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listViewClickListener != null) {
                    listViewClickListener.onSelected(0);
                }
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listViewClickListener != null) {
                    listViewClickListener.onSelected(1);
                }
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listViewClickListener != null) {
                    listViewClickListener.onSelected(2);
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listViewClickListener != null) {
                    listViewClickListener.onSelected(3);
                }
            }
        });

    }

    @Override
    public void show() {
        // Set after super.show() so that the full width and bottom gravity replace the window
        // layout from the theme.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }
}
