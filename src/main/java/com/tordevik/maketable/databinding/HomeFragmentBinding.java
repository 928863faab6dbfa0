/*
 * Holds typed references to six views of the home_fragment layout under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which checks each required id in order and
 * throws for the first one missing. Otherwise bind returns a binding whose final fields are all
 * non-null.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Unlike the other bindings here, the root of this layout is a LinearLayout, and getRoot and the
 * cast in bind use that type.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageButton iconZan;

  @NonNull
  public final TextView jiaochengmore;

  @NonNull
  public final TextView tableMore;

  @NonNull
  public final RelativeLayout vipRl;

  private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
      @NonNull ImageView iconVip, @NonNull ImageButton iconZan, @NonNull TextView jiaochengmore,
      @NonNull TextView tableMore, @NonNull RelativeLayout vipRl) {
    this.rootView = rootView;
    this.banner = banner;
    this.iconVip = iconVip;
    this.iconZan = iconZan;
    this.jiaochengmore = jiaochengmore;
    this.tableMore = tableMore;
    this.vipRl = vipRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; attaching, when asked,
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // R.id.banner is the same constant used by the new-home layout; the lookup is limited to
      // this rootView, so the two never collide.
      id = R.id.banner;
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.icon_zan;
      // Declared as ImageButton, so a plain ImageView with this id would fail the assignment cast,
      // because ImageButton extends ImageView and not the reverse.
      ImageButton iconZan = ViewBindings.findChildViewById(rootView, id);
      if (iconZan == null) {
        break missingId;
      }

      id = R.id.jiaochengmore;
      TextView jiaochengmore = ViewBindings.findChildViewById(rootView, id);
      if (jiaochengmore == null) {
        break missingId;
      }

      id = R.id.table_more;
      TextView tableMore = ViewBindings.findChildViewById(rootView, id);
      if (tableMore == null) {
        break missingId;
      }

      id = R.id.vip_rl;
      RelativeLayout vipRl = ViewBindings.findChildViewById(rootView, id);
      if (vipRl == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException even
      // after every lookup succeeds.
      return new HomeFragmentBinding((LinearLayout) rootView, banner, iconVip, iconZan, jiaochengmore,
          tableMore, vipRl);
    }
    // Yields the id's package:type/entry name for the message, e.g. ending in id/icon_zan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
