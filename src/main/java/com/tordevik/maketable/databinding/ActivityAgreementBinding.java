/*
 * View binding for the agreement-screen layout. It inflates the layout, then finds a back button
 * and two text views by id beneath a LinearLayout root. Any absent id stops binding with a
 * NullPointerException that names it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAgreementBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton ibBack;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private ActivityAgreementBinding(LinearLayout rootView, ImageButton ibBack, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the root is attached later only when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a break exits the block it holds the failing
        // id. For example, a missing tv_content leaves id at R.id.tv_content and never looks up
        // tv_title.
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityAgreementBinding((LinearLayout) rootView, ibBack, tvContent, tvTitle);
        }
        // The resource name is in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
