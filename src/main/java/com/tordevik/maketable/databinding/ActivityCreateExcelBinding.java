/*
 * View binding for the create-table layout. It inflates the layout and resolves a back button, a
 * save text, a second text and a title, plus a nested ContentBinding built from the ll_content
 * view. bind checks the views in order and throws on the first id it cannot find.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateExcelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final TextView btSave;

    public final TextView cgText;

    /**
     * Holds a nested binding object rather than a view.
     */
    public final ContentBinding llContent;

    public final TextView title;

    private ActivityCreateExcelBinding(LinearLayout rootView, ImageButton back, TextView btSave, TextView cgText,
            ContentBinding llContent, TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.btSave = btSave;
        this.cgText = cgText;
        this.llContent = llContent;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateExcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateExcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; addView runs only when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_create_excel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateExcelBinding bind(@NonNull View rootView) {
        int id;
        // The id assigned before each lookup is the one left behind when a break exits the block.
        // For example, a missing bt_save leaves id at R.id.bt_save.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.bt_save;
            TextView btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }
            id = R.id.cgText;
            TextView cgText = ViewBindings.findChildViewById(rootView, id);
            if (cgText == null) {
                break missingId;
            }
            id = R.id.ll_content;
            // The nested view is found as a plain View and handed to ContentBinding.bind for its
            // own children; this method checks only that the view itself exists.
            View llContentView = ViewBindings.findChildViewById(rootView, id);
            if (llContentView == null) {
                break missingId;
            }
            ContentBinding llContent = ContentBinding.bind(llContentView);
            // The title id comes from the banner library's R class, not the app's.
            id = com.youth.banner.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityCreateExcelBinding((LinearLayout) rootView, back, btSave, cgText, llContent, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
