/*
 * Binds the activity_new_vip layout to typed fields, so callers reach its nineteen child views
 * without their own id lookups. Callers go through inflate, which builds the view tree from the
 * layout, or call bind on a tree they already hold. Both paths end in bind, which looks up each
 * child by id in a fixed order and hands them all to the private constructor. The binding keeps
 * only these final references, and getRoot returns the LinearLayout that bind received.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewVipBinding implements ViewBinding {
  /**
   * The same object that bind was given, cast to LinearLayout; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final Button getVip1;

  @NonNull
  public final Button getVip2;

  @NonNull
  public final HorizontalScrollView hScrollView;

  /**
   * Found by the id vip_dow_bar. Field names follow their ids with underscores dropped and camel
   * case applied, so vip_dow_ll becomes vipDowLl and vip_m_text1 becomes vipMText1.
   */
  @NonNull
  public final Button vipDowBar;

  @NonNull
  public final LinearLayout vipDowLl;

  @NonNull
  public final TextView vipDowT1;

  @NonNull
  public final TextView vipDowT2;

  @NonNull
  public final TextView vipGrade;

  @NonNull
  public final LinearLayout vipLogin;

  @NonNull
  public final TextView vipMText1;

  @NonNull
  public final TextView vipMText2;

  @NonNull
  public final TextView vipMText3;

  @NonNull
  public final TextView vipMText4;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipYText1;

  @NonNull
  public final TextView vipYText2;

  @NonNull
  public final TextView vipYText3;

  @NonNull
  public final TextView vipYText4;

  /**
   * Private, so only bind creates instances, and bind calls this only after every lookup returned
   * a view; no field of a built binding is null.
   */
  private ActivityNewVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView finish,
      @NonNull Button getVip1, @NonNull Button getVip2, @NonNull HorizontalScrollView hScrollView,
      @NonNull Button vipDowBar, @NonNull LinearLayout vipDowLl, @NonNull TextView vipDowT1,
      @NonNull TextView vipDowT2, @NonNull TextView vipGrade, @NonNull LinearLayout vipLogin,
      @NonNull TextView vipMText1, @NonNull TextView vipMText2, @NonNull TextView vipMText3,
      @NonNull TextView vipMText4, @NonNull TextView vipName, @NonNull TextView vipYText1,
      @NonNull TextView vipYText2, @NonNull TextView vipYText3, @NonNull TextView vipYText4) {
    this.rootView = rootView;
    this.finish = finish;
    this.getVip1 = getVip1;
    this.getVip2 = getVip2;
    this.hScrollView = hScrollView;
    this.vipDowBar = vipDowBar;
    this.vipDowLl = vipDowLl;
    this.vipDowT1 = vipDowT1;
    this.vipDowT2 = vipDowT2;
    this.vipGrade = vipGrade;
    this.vipLogin = vipLogin;
    this.vipMText1 = vipMText1;
    this.vipMText2 = vipMText2;
    this.vipMText3 = vipMText3;
    this.vipMText4 = vipMText4;
    this.vipName = vipName;
    this.vipYText1 = vipYText1;
    this.vipYText2 = vipYText2;
    this.vipYText3 = vipYText3;
    this.vipYText4 = vipYText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-made layout params
   * until the caller adds the root somewhere, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies matching layout params and the call returns the
    // layout root rather than parent; any attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_new_vip, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id still throws even though root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewVipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Each step sets id before searching, so at a break id still holds the id that failed; if
    // vip_grade and vipName are both absent, the block stops at vip_grade and only that one is
    // reported.
    missingId: {
      id = R.id.finish;
      ImageView finish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.getVip1;
      Button getVip1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getVip1 == null) {
        break missingId;
      }

      id = R.id.getVip2;
      Button getVip2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getVip2 == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.vip_dow_bar;
      Button vipDowBar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vipDowBar == null) {
        break missingId;
      }

      id = R.id.vip_dow_ll;
      LinearLayout vipDowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipDowLl == null) {
        break missingId;
      }

      id = R.id.vip_dow_t1;
      TextView vipDowT1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDowT1 == null) {
        break missingId;
      }

      id = R.id.vip_dow_t2;
      TextView vipDowT2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDowT2 == null) {
        break missingId;
      }

      id = R.id.vip_grade;
      TextView vipGrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipGrade == null) {
        break missingId;
      }

      id = R.id.vip_login;
      LinearLayout vipLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLogin == null) {
        break missingId;
      }

      id = R.id.vip_m_text1;
      TextView vipMText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMText1 == null) {
        break missingId;
      }

      id = R.id.vip_m_text2;
      TextView vipMText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMText2 == null) {
        break missingId;
      }

      id = R.id.vip_m_text3;
      TextView vipMText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMText3 == null) {
        break missingId;
      }

      id = R.id.vip_m_text4;
      TextView vipMText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipMText4 == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_y_text1;
      TextView vipYText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipYText1 == null) {
        break missingId;
      }

      id = R.id.vip_y_text2;
      TextView vipYText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipYText2 == null) {
        break missingId;
      }

      id = R.id.vip_y_text3;
      TextView vipYText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipYText3 == null) {
        break missingId;
      }

      id = R.id.vip_y_text4;
      TextView vipYText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipYText4 == null) {
        break missingId;
      }

      // The root is cast only here, after all nineteen lookups, so a root that is not a
      // LinearLayout fails with ClassCastException even when every child was found.
      return new ActivityNewVipBinding((LinearLayout) rootView, finish, getVip1, getVip2,
          hScrollView, vipDowBar, vipDowLl, vipDowT1, vipDowT2, vipGrade, vipLogin, vipMText1,
          vipMText2, vipMText3, vipMText4, vipName, vipYText1, vipYText2, vipYText3, vipYText4);
    }
    // Reached only by a break; getResourceName turns the int id into its full name, in the form
    // package:id/vip_grade, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
