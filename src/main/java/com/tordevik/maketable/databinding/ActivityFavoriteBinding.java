/*
 * View binding for the favorites-screen layout. It inflates the layout and resolves a back button
 * and a word list by id under a LinearLayout root, and throws NullPointerException naming the id
 * if either is missing.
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

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFavoriteBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final RecyclerView recyclerWord;

    private ActivityFavoriteBinding(LinearLayout rootView, ImageButton back, RecyclerView recyclerWord) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerWord = recyclerWord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for layout params but attached only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the two lookups, so a break leaves the missing one. For
        // example, a missing back button reports R.id.back, and recycler_word is not looked up.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.recycler_word;
            RecyclerView recyclerWord = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWord == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivityFavoriteBinding((LinearLayout) rootView, back, recyclerWord);
        }
        // Converts the stored int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
