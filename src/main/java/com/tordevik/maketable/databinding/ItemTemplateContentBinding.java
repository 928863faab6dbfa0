/*
 * Gives typed handles to the item_template_content layout: two ImageViews and a ShadowLayout from
 * com.lihang under a RelativeLayout root. Instances come from inflate, which inflates the layout
 * and forwards its root, or from bind on an existing view. Bind resolves iv_table, iv_vip_flag and
 * sl_table in turn and builds the binding only if each is found; otherwise it throws with the
 * first absent id.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

public final class ItemTemplateContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTable;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * The view behind sl_table must be a ShadowLayout or a subclass; any other type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ShadowLayout slTable;

  private ItemTemplateContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTable, @NonNull ImageView ivVipFlag, @NonNull ShadowLayout slTable) {
    this.rootView = rootView;
    this.ivTable = ivTable;
    this.ivVipFlag = ivVipFlag;
    this.slTable = slTable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view stays detached, and its root layout
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root, which bind needs; attaching, if
    // asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_template_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // For example, if iv_vip_flag is missing, the block exits after the second lookup and sl_table
    // is never searched.
    missingId: {
      id = R.id.iv_table;
      ImageView ivTable = ViewBindings.findChildViewById(rootView, id);
      if (ivTable == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.sl_table;
      ShadowLayout slTable = ViewBindings.findChildViewById(rootView, id);
      if (slTable == null) {
        break missingId;
      }

      return new ItemTemplateContentBinding((RelativeLayout) rootView, ivTable, ivVipFlag,
          slTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
