/*
 * View binding for the add-screen layout. It exposes only its RelativeLayout root and binds no
 * child views, so bind does nothing but check and cast the root.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private ActivityAddBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is detached here; it is added to parent only when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddBinding bind(@NonNull View rootView) {
        // Only the root is checked, because this layout has no required child ids.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new ActivityAddBinding((RelativeLayout) rootView);
    }
}
