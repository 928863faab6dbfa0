/*
 * Binds the activity_kefu layout to public typed fields. The LinearLayout root holds text views, a
 * RelativeLayout, a ShadowLayout and an image button. inflate creates the tree and passes it to
 * bind, which looks up each child by id in a fixed order. It stops at the first missing child and
 * throws with that id's name. The field main is the root itself, so getRoot and main return the
 * same object.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

public final class ActivityKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton barKefuFanhui;

  @NonNull
  public final TextView barTv1;

  @NonNull
  public final TextView barTv2;

  @NonNull
  public final TextView mail;

  /**
   * Refers to the same LinearLayout as rootView; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final ShadowLayout slOnline;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView wx;

  private ActivityKefuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton barKefuFanhui,
      @NonNull TextView barTv1, @NonNull TextView barTv2, @NonNull TextView mail,
      @NonNull LinearLayout main, @NonNull TextView phone, @NonNull RelativeLayout rlPhone,
      @NonNull ShadowLayout slOnline, @NonNull TextView tvPhone, @NonNull TextView wx) {
    this.rootView = rootView;
    this.barKefuFanhui = barKefuFanhui;
    this.barTv1 = barTv1;
    this.barTv2 = barTv2;
    this.mail = mail;
    this.main = main;
    this.phone = phone;
    this.rlPhone = rlPhone;
    this.slOnline = slOnline;
    this.tvPhone = tvPhone;
    this.wx = wx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKefuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order the constructor takes its views. The first null result decides
    // which id the exception names, and later views are not checked.
    missingId: {
      id = R.id.bar_kefu_fanhui;
      ImageButton barKefuFanhui = ViewBindings.findChildViewById(rootView, id);
      if (barKefuFanhui == null) {
        break missingId;
      }

      id = R.id.bar_tv1;
      TextView barTv1 = ViewBindings.findChildViewById(rootView, id);
      if (barTv1 == null) {
        break missingId;
      }

      id = R.id.bar_tv2;
      TextView barTv2 = ViewBindings.findChildViewById(rootView, id);
      if (barTv2 == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      // The root is taken by cast because ViewBindings.findChildViewById searches only below the
      // given view. id is not changed here, so a later failure still reports the right id. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.sl_online;
      // The found view is cast to ShadowLayout on assignment. If sl_online is some other view
      // type, this throws ClassCastException instead of the missing-view exception.
      ShadowLayout slOnline = ViewBindings.findChildViewById(rootView, id);
      if (slOnline == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      // Every argument was checked non-null above, which is what lets the @NonNull fields hold for
      // every instance.
      return new ActivityKefuBinding((LinearLayout) rootView, barKefuFanhui, barTv1, barTv2, mail,
          main, phone, rlPhone, slOnline, tvPhone, wx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
