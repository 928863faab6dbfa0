/*
 * Wraps the layout_j_3 view tree, exposing only its LinearLayout root. Both inflate overloads end
 * in bind. Bind throws on a null view, otherwise casts it and hands it to the private constructor;
 * no children are searched.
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

public final class LayoutJ3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutJ3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJ3Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the view detached, and its root layout attributes have no container
    // to become params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJ3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_j_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJ3Binding bind(@NonNull View rootView) {
    // Without child lookups, this explicit check is what turns a null argument into a
    // NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails this cast with ClassCastException.
    return new LayoutJ3Binding((LinearLayout) rootView);
  }
}
