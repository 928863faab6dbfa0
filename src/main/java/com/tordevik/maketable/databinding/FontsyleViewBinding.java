/*
 * Binds the fontsyle_view layout, a ShadowLayout root holding a LinearLayout, fontStyleGroup, and
 * four Buttons. inflate creates the tree and hands it to bind, which looks up the group first and
 * then the four buttons in order. The binding is created only when all five are found. The first
 * absent id ends the search and is thrown as a NullPointerException naming it, so later ids are
 * not checked.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontsyleViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout fontStyleGroup;

  @NonNull
  public final Button s1;

  @NonNull
  public final Button s2;

  @NonNull
  public final Button s3;

  @NonNull
  public final Button s4;

  /**
   * Private so that every instance passes through bind's null checks; all five view arguments and
   * the root arrive non-null.
   */
  private FontsyleViewBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout fontStyleGroup, @NonNull Button s1,
      @NonNull Button s2, @NonNull Button s3, @NonNull Button s4) {
    this.rootView = rootView;
    this.fontStyleGroup = fontStyleGroup;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontsyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fontsyle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsyleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If font_style_group is absent, the block breaks at once and the message names it even if
    // some buttons are also missing. Fixing one missing id may therefore reveal the next on the
    // following run.
    missingId: {
      id = R.id.font_style_group;
      LinearLayout fontStyleGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleGroup == null) {
        break missingId;
      }

      id = R.id.s_1;
      Button s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s_2;
      Button s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s_3;
      Button s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s_4;
      Button s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      // The root is cast, so a top view that is not a ShadowLayout fails here with
      // ClassCastException.
      return new FontsyleViewBinding((ShadowLayout) rootView, fontStyleGroup, s1,
          s2, s3, s4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
