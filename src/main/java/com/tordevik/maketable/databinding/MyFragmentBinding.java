/*
 * Binds the my_fragment layout, a LinearLayout root, and exposes twenty-five of its child views as
 * typed fields: eighteen LinearLayouts, four TextViews, two Switches and one ImageView. Both
 * inflate methods inflate the layout unattached, optionally add it to the parent and hand it to
 * bind. Bind looks up each field's view once, in the order the fields are declared. It either
 * builds a binding with every field set or throws a NullPointerException naming the first ID it
 * could not find. Once built, the binding only holds references and never looks views up again.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bei;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll10;

  /**
   * Bound to the view with ID ll_1_1, not ll_11; the field name drops the inner underscore.
   */
  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llAdAll;

  @NonNull
  public final LinearLayout llAdDay;

  @NonNull
  public final LinearLayout llCg;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llYinsi;

  @NonNull
  public final LinearLayout llZhuxiao;

  @NonNull
  public final TextView loginout;

  @NonNull
  public final ImageView setBg;

  @NonNull
  public final LinearLayout setLogin;

  /**
   * Uses the platform android.widget.Switch, so the view with ID switch_offAd_all must be that
   * class or a subclass; a different view type fails the assignment in bind.
   */
  @NonNull
  public final Switch switchOffAdAll;

  @NonNull
  public final Switch switchOffAdDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters follow the same order as the fields.
   */
  private MyFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView bei,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll10, @NonNull LinearLayout ll11,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout llAdAll,
      @NonNull LinearLayout llAdDay, @NonNull LinearLayout llCg, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llYinsi, @NonNull LinearLayout llZhuxiao, @NonNull TextView loginout,
      @NonNull ImageView setBg, @NonNull LinearLayout setLogin, @NonNull Switch switchOffAdAll,
      @NonNull Switch switchOffAdDay, @NonNull TextView tvName, @NonNull TextView tvSize) {
    // Each assignment stores the reference unchanged. The binding owns no copies, so changes made
    // through these fields act on the live views in the inflated tree.
    this.rootView = rootView;
    this.bei = bei;
    this.ll1 = ll1;
    this.ll10 = ll10;
    this.ll11 = ll11;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llAdAll = llAdAll;
    this.llAdDay = llAdDay;
    this.llCg = llCg;
    this.llUser = llUser;
    this.llYinsi = llYinsi;
    this.llZhuxiao = llZhuxiao;
    this.loginout = loginout;
    this.setBg = setBg;
    this.setLogin = setLogin;
    this.switchOffAdAll = switchOffAdAll;
    this.switchOffAdDay = switchOffAdDay;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root gets no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent, when present, only supplies layout parameters. Attaching
    // happens below, and attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the error path after the block can name
    // the missing view without knowing which branch broke out.
    int id;
    // Lookups follow field order, which puts ll_10 and ll_1_1 before ll_2. If ll_2 and ll_10 were
    // both absent, the message would name ll_10.
    missingId: {
      id = R.id.bei;
      TextView bei = ViewBindings.findChildViewById(rootView, id);
      if (bei == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_10;
      LinearLayout ll10 = ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      // A missing ll_1_1 is reported under that ID, not as ll_11, because the message comes from
      // the resource name.
      id = R.id.ll_1_1;
      LinearLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_8;
      LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.ll_9;
      LinearLayout ll9 = ViewBindings.findChildViewById(rootView, id);
      if (ll9 == null) {
        break missingId;
      }

      id = R.id.ll_ad_all;
      LinearLayout llAdAll = ViewBindings.findChildViewById(rootView, id);
      if (llAdAll == null) {
        break missingId;
      }

      id = R.id.ll_ad_day;
      LinearLayout llAdDay = ViewBindings.findChildViewById(rootView, id);
      if (llAdDay == null) {
        break missingId;
      }

      id = R.id.ll_cg;
      LinearLayout llCg = ViewBindings.findChildViewById(rootView, id);
      if (llCg == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_yinsi;
      LinearLayout llYinsi = ViewBindings.findChildViewById(rootView, id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.ll_zhuxiao;
      LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (llZhuxiao == null) {
        break missingId;
      }

      id = R.id.loginout;
      TextView loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.set_bg;
      ImageView setBg = ViewBindings.findChildViewById(rootView, id);
      if (setBg == null) {
        break missingId;
      }

      id = R.id.set_login;
      LinearLayout setLogin = ViewBindings.findChildViewById(rootView, id);
      if (setLogin == null) {
        break missingId;
      }

      // IDs keep their mixed case, as in switch_offAd_all, and getResourceName reports them
      // exactly that way on failure.
      id = R.id.switch_offAd_all;
      Switch switchOffAdAll = ViewBindings.findChildViewById(rootView, id);
      if (switchOffAdAll == null) {
        break missingId;
      }

      id = R.id.switch_offAd_day;
      Switch switchOffAdDay = ViewBindings.findChildViewById(rootView, id);
      if (switchOffAdDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded. The root is cast to
      // LinearLayout, and a root of another type throws ClassCastException.
      return new MyFragmentBinding((LinearLayout) rootView, bei, ll1, ll10, ll11, ll2, ll3, ll4,
          ll5, ll6, ll7, ll8, ll9, llAdAll, llAdDay, llCg, llUser, llYinsi, llZhuxiao, loginout,
          setBg, setLogin, switchOffAdAll, switchOffAdDay, tvName, tvSize);
    }
    // getResourceName yields the full resource name of the failing ID, which concat appends to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
