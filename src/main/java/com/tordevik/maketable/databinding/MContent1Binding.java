/*
 * Binds the m_content1 layout, whose LinearLayout root holds four image views that callers reach
 * as fields. Either inflate method inflates the layout without attaching, optionally adds it to
 * the parent and hands it to bind. Bind finds the four children in order and throws on the first
 * one that is missing.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MContent1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView t1;

  @NonNull
  public final ImageView t2;

  @NonNull
  public final ImageView t3;

  @NonNull
  public final ImageView t4;

  private MContent1Binding(@NonNull LinearLayout rootView, @NonNull ImageView t1,
      @NonNull ImageView t2, @NonNull ImageView t3, @NonNull ImageView t4) {
    this.rootView = rootView;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because attaching calls addView
    // on the parent.
    View root = inflater.inflate(R.layout.m_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MContent1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups go from t_1 to t_4. If t_2 and t_4 are both absent, the exception names t_2, because
    // id is left holding the first ID whose lookup returned null.
    missingId: {
      id = R.id.t_1;
      ImageView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t_2;
      ImageView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t_3;
      ImageView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t_4;
      ImageView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      return new MContent1Binding((LinearLayout) rootView, t1, t2, t3, t4);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
