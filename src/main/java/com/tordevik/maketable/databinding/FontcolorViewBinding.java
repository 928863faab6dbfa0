/*
 * Binds the fontcolor_view layout, a FrameLayout root with a single RecyclerView,
 * fontColorRecycler. inflate builds the tree and delegates to bind, which checks that one id. It
 * either returns a binding or throws a NullPointerException naming font_color_recycler.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontcolorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fontColorRecycler;

  private FontcolorViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fontColorRecycler) {
    this.rootView = rootView;
    this.fontColorRecycler = fontColorRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontcolorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontcolorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fontcolor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontcolorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one required view there is one failure path: a null lookup always means
    // font_color_recycler was the missing id.
    missingId: {
      id = R.id.font_color_recycler;
      RecyclerView fontColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontColorRecycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a tree whose top view is not a FrameLayout throws
      // ClassCastException here.
      return new FontcolorViewBinding((FrameLayout) rootView, fontColorRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
