/*
 * View binding for the delete-screen layout. It inflates the layout and resolves a back button, a
 * word list and a title by id under a LinearLayout root. bind throws NullPointerException, naming
 * the id, on the first view that is missing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final RecyclerView recyclerWord;

    public final TextView title;

    private ActivityDeleteBinding(LinearLayout rootView, ImageButton back, RecyclerView recyclerWord, TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerWord = recyclerWord;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with parent for layout params but stays detached unless
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves the failing id behind. For example,
        // if recycler_word is missing, id is R.id.recycler_word and title is not looked up.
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
            // Uses the banner library's R class for this id, unlike the other lookups.
            id = com.youth.banner.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityDeleteBinding((LinearLayout) rootView, back, recyclerWord, title);
        }
        // The full package:type/entry name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
