/*
 * View binding for the import-table layout. It inflates the layout and resolves a back button, a
 * help container, a list and a ShadowLayout by id under a LinearLayout root. bind checks the ids
 * in order and throws on the first one it cannot find.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImportExcelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final LinearLayout help;

    public final RecyclerView recyclerView;

    /**
     * Typed as the third-party ShadowLayout, so the layout must declare that view class for this
     * id.
     */
    public final ShadowLayout slFileManager;

    private ActivityImportExcelBinding(LinearLayout rootView, ImageButton back, LinearLayout help,
            RecyclerView recyclerView, ShadowLayout slFileManager) {
        this.rootView = rootView;
        this.back = back;
        this.help = help;
        this.recyclerView = recyclerView;
        this.slFileManager = slFileManager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityImportExcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportExcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives layout params only; the root is added below only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_import_excel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImportExcelBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the view being looked up, so a break leaves the missing one. For
        // example, if help is absent, id is R.id.help and the list and sl_file_manager lookups are
        // skipped.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.help;
            LinearLayout help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.sl_file_manager;
            ShadowLayout slFileManager = ViewBindings.findChildViewById(rootView, id);
            if (slFileManager == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityImportExcelBinding((LinearLayout) rootView, back, help, recyclerView, slFileManager);
        }
        // getResourceName gives the full package:type/entry name used in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
