/*
 * Wraps the item_search_template layout in one object with a public field per view: a
 * RelativeLayout root holding two ImageViews, a ShadowLayout from the com.lihang library and a
 * name TextView. Inflate produces the views and passes the root to bind. Bind looks up iv_table,
 * iv_vip_flag, sl_table and tv_name in that order and constructs the binding only when all four
 * exist; otherwise it throws for the first missing one.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

public final class ItemSearchTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTable;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * Declared as the library's ShadowLayout type, so the view under sl_table must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout slTable;

  @NonNull
  public final TextView tvName;

  private ItemSearchTemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTable,
      @NonNull ImageView ivVipFlag, @NonNull ShadowLayout slTable, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTable = ivTable;
    this.ivVipFlag = ivVipFlag;
    this.slTable = slTable;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Bind is fed the inflated root, not parent, because attachToRoot stays false; addView then
    // performs the optional attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTemplateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The four lookups share the single id variable, so whichever break fires, the throw below
    // sees the id of the lookup that returned null.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSearchTemplateBinding((RelativeLayout) rootView, ivTable, ivVipFlag, slTable,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
