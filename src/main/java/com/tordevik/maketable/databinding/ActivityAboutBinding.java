/*
 * View binding for the about-screen layout. It inflates the layout and resolves seven child views
 * by id into public final fields, with a LinearLayout as root. bind checks the ids in a fixed
 * order and throws on the first one it cannot find.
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

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final ImageButton ibBack;

    public final LinearLayout llContact;

    public final LinearLayout llUser;

    public final LinearLayout llYinsi;

    public final LinearLayout llZhuxiao;

    public final TextView tvName;

    public final TextView tvVersion;

    private ActivityAboutBinding(LinearLayout rootView, ImageButton ibBack, LinearLayout llContact, LinearLayout llUser, LinearLayout llYinsi, LinearLayout llZhuxiao, TextView tvName, TextView tvVersion) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.llContact = llContact;
        this.llUser = llUser;
        this.llYinsi = llYinsi;
        this.llZhuxiao = llZhuxiao;
        this.tvName = tvName;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // keeps the root detached until the optional addView below.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break leaves id holding the first
        // missing view. For example, if ll_user is absent, id is R.id.ll_user and the lookups
        // after it are skipped.
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.ll_contact;
            LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) {
                break missingId;
            }
            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }
            id = R.id.ll_yinsi;
            LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
            if (llYinsi == null) {
                break missingId;
            }
            id = R.id.ll_zhuxiao;
            LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
            if (llZhuxiao == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAboutBinding((LinearLayout) rootView, ibBack, llContact, llUser, llYinsi, llZhuxiao, tvName, tvVersion);
        }
        // getResourceName returns the full package:type/entry name, which makes the message name
        // the exact missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
