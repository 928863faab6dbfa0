/*
 * Binds the fontalight_view layout: a ShadowLayout root with a RadioGroup, fontAlignGroup, and
 * three RadioButtons. inflate creates the tree and forwards it to bind, which resolves the three
 * buttons first and the group last, each searched below the root. Only then is the binding
 * constructed, so its fields are never null. If any id is absent, the search stops there and a
 * NullPointerException reports that id by resource name.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontalightViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RadioButton a1;

  @NonNull
  public final RadioButton a2;

  @NonNull
  public final RadioButton a3;

  @NonNull
  public final RadioGroup fontAlignGroup;

  private FontalightViewBinding(@NonNull ShadowLayout rootView, @NonNull RadioButton a1,
      @NonNull RadioButton a2, @NonNull RadioButton a3,
      @NonNull RadioGroup fontAlignGroup) {
    this.rootView = rootView;
    this.a1 = a1;
    this.a2 = a2;
    this.a3 = a3;
    this.fontAlignGroup = fontAlignGroup;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontalightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontalightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. A true
    // attachToParent then appends the root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fontalight_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontalightViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // When font_align_group is the only absent id, all three buttons are found first and id ends
    // as font_align_group, which the message then names.
    missingId: {
      id = R.id.a_1;
      RadioButton a1 = ViewBindings.findChildViewById(rootView, id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.a_2;
      RadioButton a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a_3;
      RadioButton a3 = ViewBindings.findChildViewById(rootView, id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.font_align_group;
      RadioGroup fontAlignGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignGroup == null) {
        break missingId;
      }

      return new FontalightViewBinding((ShadowLayout) rootView, a1, a2, a3,
          fontAlignGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
