/*
 * Binds the item_my_doc_custom_tab_view layout, whose root is a LinearLayout, to typed fields for
 * ivVipFlag and tv. Inflate creates the view tree and hands it to bind. Bind alone calls the
 * private constructor, and only after both lookups succeed, so each field is non-null once the
 * binding is built.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

public final class ItemMyDocCustomTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final TextView tv;

  private ItemMyDocCustomTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVipFlag, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivVipFlag = ivVipFlag;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDocCustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so layout
    // attributes on the item's root are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocCustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false and the view is added by hand below, so bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_my_doc_custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocCustomTabViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If iv_vip_flag is absent, the tv lookup never runs and the thrown message names iv_vip_flag.
    missingId: {
      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // NullPointerException used for missing children.
      return new ItemMyDocCustomTabViewBinding((LinearLayout) rootView, ivVipFlag, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
