/*
 * Binds the activity_main layout to typed fields on a LinearLayout root. There are four groups
 * named home, my, template and tutorial, each with a LinearLayout, an ImageView and a TextView
 * field. There are also an add_excel image and three FrameLayouts. The inflate methods build the
 * tree and pass it to bind, which walks the ids in a fixed order and throws on the first absent
 * view. Once built, every public field is non-null, and main refers to the same view as the root.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

/**
 * Holds the root privately and exposes it only through getRoot; the other views are public final
 * fields that callers read directly.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addExcel;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout closead;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llTutorial;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTutorial;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView addExcel,
      @NonNull FrameLayout bannerContainer, @NonNull FrameLayout closead,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivHome, @NonNull ImageView ivMy,
      @NonNull ImageView ivTemplate, @NonNull ImageView ivTutorial, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llMy, @NonNull LinearLayout llTemplate,
      @NonNull LinearLayout llTutorial, @NonNull LinearLayout main, @NonNull TextView tvHome,
      @NonNull TextView tvMy, @NonNull TextView tvTemplate, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.addExcel = addExcel;
    this.bannerContainer = bannerContainer;
    this.closead = closead;
    this.frameLayout = frameLayout;
    this.ivHome = ivHome;
    this.ivMy = ivMy;
    this.ivTemplate = ivTemplate;
    this.ivTutorial = ivTutorial;
    this.llHome = llHome;
    this.llMy = llMy;
    this.llTemplate = llTemplate;
    this.llTutorial = llTutorial;
    this.main = main;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
    this.tvTemplate = tvTemplate;
    this.tvTutorial = tvTutorial;
  }

  /**
   * Returns LinearLayout rather than View, so callers can use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes get no parent to build layout params from,
   * and the root is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each check below overwrites id before testing its view. If only tv_home is missing, every
    // earlier lookup succeeds, id is left at R.id.tv_home, and the exception names that id.
    missingId: {
      id = R.id.add_excel;
      ImageView addExcel = ViewBindings.findChildViewById(rootView, id);
      if (addExcel == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.closead;
      FrameLayout closead = ViewBindings.findChildViewById(rootView, id);
      if (closead == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      ImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_template;
      LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants.
      // id still holds R.id.ll_tutorial here, but it is overwritten before the next check.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, addExcel, bannerContainer, closead,
          frameLayout, ivHome, ivMy, ivTemplate, ivTutorial, llHome, llMy, llTemplate, llTutorial,
          main, tvHome, tvMy, tvTemplate, tvTutorial);
    }
    // Reached only after a break. Resolving the name through the root's Resources makes the
    // message show the entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
