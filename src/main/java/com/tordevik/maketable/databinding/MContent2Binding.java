/*
 * Binds the m_content2 layout, a LinearLayout root with three nested LinearLayouts exposed as
 * fields. The inflate overloads inflate without attaching, attach by hand when asked and then call
 * bind, so every path ends in the same lookup and failure handling.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MContent2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout j1;

  @NonNull
  public final LinearLayout j2;

  @NonNull
  public final LinearLayout j3;

  private MContent2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout j1,
      @NonNull LinearLayout j2, @NonNull LinearLayout j3) {
    this.rootView = rootView;
    this.j1 = j1;
    this.j2 = j2;
    this.j3 = j3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, when given, still shapes the
    // root's layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.m_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MContent2Binding bind(@NonNull View rootView) {
    int id;
    // Children are found in the order j1, j2, j3. Leaving the block early keeps the failing ID in
    // id for the message.
    missingId: {
      id = R.id.j1;
      LinearLayout j1 = ViewBindings.findChildViewById(rootView, id);
      if (j1 == null) {
        break missingId;
      }

      id = R.id.j2;
      LinearLayout j2 = ViewBindings.findChildViewById(rootView, id);
      if (j2 == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout j3 = ViewBindings.findChildViewById(rootView, id);
      if (j3 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout and throws ClassCastException otherwise.
      return new MContent2Binding((LinearLayout) rootView, j1, j2, j3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
