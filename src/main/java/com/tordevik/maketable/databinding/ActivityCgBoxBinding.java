/*
 * View binding for the layout with a back button, a load-status text, a word list and a title. It
 * inflates that layout and resolves each of these views by id into a public field under a
 * LinearLayout root. bind checks the ids in declaration order and throws NullPointerException on
 * the first one that is absent.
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

public final class ActivityCgBoxBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton back;

    public final TextView draftLoadStatus;

    public final RecyclerView recyclerWord;

    public final TextView title;

    private ActivityCgBoxBinding(LinearLayout rootView, ImageButton back, TextView draftLoadStatus, RecyclerView recyclerWord, TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.draftLoadStatus = draftLoadStatus;
        this.recyclerWord = recyclerWord;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCgBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCgBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached; addView runs
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cg_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCgBoxBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set just before each lookup, breaking out leaves the missing view's id in
        // place for the message below. For example, if recycler_word is absent, id is
        // R.id.recycler_word and title is never looked up.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.draft_load_status;
            TextView draftLoadStatus = ViewBindings.findChildViewById(rootView, id);
            if (draftLoadStatus == null) {
                break missingId;
            }
            id = R.id.recycler_word;
            RecyclerView recyclerWord = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWord == null) {
                break missingId;
            }
            // The title id is taken from the banner library's R class rather than the app's own.
            id = com.youth.banner.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityCgBoxBinding((LinearLayout) rootView, back, draftLoadStatus, recyclerWord, title);
        }
        // getResourceName turns the stored int id into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
