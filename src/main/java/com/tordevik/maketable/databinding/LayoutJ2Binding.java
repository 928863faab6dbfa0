/*
 * Wraps the layout_j_2 view tree, a LinearLayout root with no child fields, so getRoot is the only
 * accessor. Inflate creates the views and forwards the root to bind. Bind rejects a null view,
 * then casts it and stores it.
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

public final class LayoutJ2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutJ2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJ2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJ2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root rather than parent; the addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_j_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJ2Binding bind(@NonNull View rootView) {
    // This null check is the only validation, because the binding holds no child views to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is not a LinearLayout.
    return new LayoutJ2Binding((LinearLayout) rootView);
  }
}
