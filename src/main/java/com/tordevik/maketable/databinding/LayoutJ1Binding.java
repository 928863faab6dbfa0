/*
 * Wraps the layout_j_1 view tree, whose root is a LinearLayout, and exposes nothing but that root.
 * Inflate builds the tree and passes it to bind. Bind checks only that the view is non-null, then
 * casts and stores it, since no child views are looked up.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordevik.maketable.R;

public final class LayoutJ1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutJ1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJ1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJ1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_j_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJ1Binding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else that would fail on a null view; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutJ1Binding((LinearLayout) rootView);
  }
}
