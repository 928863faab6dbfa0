/*
 * Wraps the layout_j_4 view tree, exposing only its LinearLayout root. Inflate builds the tree and
 * forwards its root to bind. Bind validates just that the view is non-null, then casts and stores
 * it, since there are no child fields to resolve.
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

public final class LayoutJ4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutJ4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJ4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJ4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind casts; attaching is the
    // manual addView, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_j_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJ4Binding bind(@NonNull View rootView) {
    // This is the only failure path besides the cast, and it reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException here.
    return new LayoutJ4Binding((LinearLayout) rootView);
  }
}
