/*
 * View binding for the edit-screen layout. It holds only a ConstraintLayout root and resolves no
 * child views.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityEditBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; attaching happens below and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditBinding bind(@NonNull View rootView) {
        // The root is the only thing to check, because this layout binds no child ids.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException.
        return new ActivityEditBinding((ConstraintLayout) rootView);
    }
}
