/*
 * Builds the binding either from an inflater or from an existing view, and both paths end in bind.
 * bind finds the four child views by id in order and throws a NullPointerException naming the
 * first id it cannot find. The root must be a LinearLayout for the cast in bind to succeed. The
 * views are public final fields that callers read straight off the binding.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

/**
 * Holds the views of R.layout.activity_template_search: back, the search field and button, and
 * the result grid.
 */
public final class ActivityTemplateSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final EditText etTemplateSearch;

    public final ImageView ivTemplateSearch;

    public final RecyclerView rvTemplate;

    /**
     * Only bind calls this, with views already checked for null.
     */
    private ActivityTemplateSearchBinding(LinearLayout rootView, ImageButton back, EditText etTemplateSearch,
            ImageView ivTemplateSearch, RecyclerView rvTemplate) {
        this.rootView = rootView;
        this.back = back;
        this.etTemplateSearch = etTemplateSearch;
        this.ivTemplateSearch = ivTemplateSearch;
        this.rvTemplate = rvTemplate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is not attached by the inflater; when attachToParent is true it is added on the
        // next line instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_template_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemplateSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id for the message below.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.et_template_search;
            EditText etTemplateSearch = ViewBindings.findChildViewById(rootView, id);
            if (etTemplateSearch == null) {
                break missingId;
            }
            id = R.id.iv_template_search;
            ImageView ivTemplateSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplateSearch == null) {
                break missingId;
            }
            id = R.id.rv_template;
            RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvTemplate == null) {
                break missingId;
            }
            return new ActivityTemplateSearchBinding((LinearLayout) rootView, back, etTemplateSearch, ivTemplateSearch,
                    rvTemplate);
        }
        // getResourceName turns the id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
