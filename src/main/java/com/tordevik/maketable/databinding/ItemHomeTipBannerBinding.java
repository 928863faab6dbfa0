/*
 * Holds typed references to the views of the item_home_tip_banner layout, whose RelativeLayout
 * root is also exposed as the field rlMain. inflate builds the tree and passes its root to bind.
 * bind finds four children by id in order, takes rlMain from the root itself, and throws for the
 * first child that is missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

public final class ItemHomeTipBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CardView, so the view with id dot must be a CardView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView dot;

  @NonNull
  public final ImageView ivEnter;

  /**
   * Holds the same object as rootView, set from the root in bind rather than found as a child.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSource;

  private ItemHomeTipBannerBinding(@NonNull RelativeLayout rootView, @NonNull CardView dot,
      @NonNull ImageView ivEnter, @NonNull RelativeLayout rlMain, @NonNull TextView tvMsg,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivEnter = ivEnter;
    this.rlMain = rlMain;
    this.tvMsg = tvMsg;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTipBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dot;
      CardView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById searches only
      // descendants and would not match the root's own id; no null check is needed. A
      // non-RelativeLayout root fails here, before tv_msg is searched.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemHomeTipBannerBinding((RelativeLayout) rootView, dot, ivEnter, rlMain, tvMsg,
          tvSource);
    }
    // Converts the numeric id of the missing child into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
