/*
 * Holds typed references to the views of the fragment_new_home layout, so callers reach them as
 * fields instead of searching by id each time. The two inflate overloads turn the layout resource
 * into a view tree and hand its root to bind. bind looks up each required child by id in a fixed
 * order, stops at the first one absent, and otherwise builds the instance through the private
 * constructor. Every field is final and set once, so one binding always reflects one inflated
 * tree, whose RelativeLayout root getRoot returns.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;
import com.tordevik.maketable.view.WrapContentRecyclerView;
import com.stx.xhb.xbanner.XBanner;
import com.youth.banner.Banner;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, which is the view passed to bind rather than a descendant found
   * by id; it is kept private and given out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final ImageView ivLimitTimeBenefits;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTemplateSearch;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCreateExcel;

  @NonNull
  public final LinearLayout llImportDoc;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final LinearLayout llMyDoc;

  @NonNull
  public final LinearLayout llTitlebar;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final RelativeLayout rlLimitTimeBenefits;

  /**
   * Declared as the project's WrapContentRecyclerView, so the view with id rv_template_content
   * must be that class or a subclass; a plain RecyclerView there makes bind fail with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final WrapContentRecyclerView rvTemplateContent;

  @NonNull
  public final RecyclerView rvTemplateTab;

  @NonNull
  public final ShadowLayout slCreateExcel;

  @NonNull
  public final ShadowLayout slGoodTemplate;

  @NonNull
  public final ShadowLayout slSearch;

  @NonNull
  public final Banner tipBanner;

  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView tvMoreTemplate;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check; the
   * parameter order must match the call in bind exactly, because neighbouring parameters share
   * types and a swap would still compile.
   */
  private FragmentNewHomeBinding(@NonNull RelativeLayout rootView, @NonNull XBanner banner,
      @NonNull ImageView imageTop, @NonNull ImageView ivBannerClose,
      @NonNull ImageView ivLimitTimeBenefits, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTemplateSearch, @NonNull ImageView ivVip, @NonNull View line,
      @NonNull LinearLayout llCreateExcel, @NonNull LinearLayout llImportDoc,
      @NonNull LinearLayout llMyCollect, @NonNull LinearLayout llMyDoc,
      @NonNull LinearLayout llTitlebar, @NonNull LinearLayout llTutorial,
      @NonNull RelativeLayout rlLimitTimeBenefits,
      @NonNull WrapContentRecyclerView rvTemplateContent, @NonNull RecyclerView rvTemplateTab,
      @NonNull ShadowLayout slCreateExcel, @NonNull ShadowLayout slGoodTemplate,
      @NonNull ShadowLayout slSearch, @NonNull Banner tipBanner, @NonNull RelativeLayout topLine,
      @NonNull TextView tvMoreTemplate) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageTop = imageTop;
    this.ivBannerClose = ivBannerClose;
    this.ivLimitTimeBenefits = ivLimitTimeBenefits;
    this.ivLogo = ivLogo;
    this.ivTemplateSearch = ivTemplateSearch;
    this.ivVip = ivVip;
    this.line = line;
    this.llCreateExcel = llCreateExcel;
    this.llImportDoc = llImportDoc;
    this.llMyCollect = llMyCollect;
    this.llMyDoc = llMyDoc;
    this.llTitlebar = llTitlebar;
    this.llTutorial = llTutorial;
    this.rlLimitTimeBenefits = rlLimitTimeBenefits;
    this.rvTemplateContent = rvTemplateContent;
    this.rvTemplateTab = rvTemplateTab;
    this.slCreateExcel = slCreateExcel;
    this.slGoodTemplate = slGoodTemplate;
    this.slSearch = slSearch;
    this.tipBanner = tipBanner;
    this.topLine = topLine;
    this.tvMoreTemplate = tvMoreTemplate;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build LayoutParams from, and the root's
   * layout attributes from the XML are not turned into params until the view is added somewhere.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets LayoutParams of the parent's type, but attaching is
    // forced off here so the inflater returns the layout root itself and not the parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere from this layout; every lookup searches only
   * below rootView.
   */
  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found; the block can only be left by a break, because its last statement returns.
    missingId: {
      // Lookups run in alphabetical order of id names, so when several views are absent only the
      // first is reported; if banner and tip_banner were both missing, the message names banner.
      id = R.id.banner;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but an unrelated class throws ClassCastException here rather than
      // breaking out.
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_limit_time_benefits;
      ImageView ivLimitTimeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitTimeBenefits == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_template_search;
      ImageView ivTemplateSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateSearch == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_create_excel;
      LinearLayout llCreateExcel = ViewBindings.findChildViewById(rootView, id);
      if (llCreateExcel == null) {
        break missingId;
      }

      id = R.id.ll_import_doc;
      LinearLayout llImportDoc = ViewBindings.findChildViewById(rootView, id);
      if (llImportDoc == null) {
        break missingId;
      }

      id = R.id.ll_my_collect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.ll_my_doc;
      LinearLayout llMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (llMyDoc == null) {
        break missingId;
      }

      id = R.id.ll_titlebar;
      LinearLayout llTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (llTitlebar == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout llTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.rl_limit_time_benefits;
      RelativeLayout rlLimitTimeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitTimeBenefits == null) {
        break missingId;
      }

      id = R.id.rv_template_content;
      WrapContentRecyclerView rvTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateContent == null) {
        break missingId;
      }

      id = R.id.rv_template_tab;
      RecyclerView rvTemplateTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateTab == null) {
        break missingId;
      }

      id = R.id.sl_create_excel;
      ShadowLayout slCreateExcel = ViewBindings.findChildViewById(rootView, id);
      if (slCreateExcel == null) {
        break missingId;
      }

      id = R.id.sl_good_template;
      ShadowLayout slGoodTemplate = ViewBindings.findChildViewById(rootView, id);
      if (slGoodTemplate == null) {
        break missingId;
      }

      id = R.id.sl_search;
      ShadowLayout slSearch = ViewBindings.findChildViewById(rootView, id);
      if (slSearch == null) {
        break missingId;
      }

      id = R.id.tip_banner;
      Banner tipBanner = ViewBindings.findChildViewById(rootView, id);
      if (tipBanner == null) {
        break missingId;
      }

      id = R.id.topLine;
      RelativeLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_more_template;
      TextView tvMoreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTemplate == null) {
        break missingId;
      }

      // A tree whose root is another ViewGroup can pass all 23 lookups and still fail on this cast
      // with ClassCastException.
      return new FragmentNewHomeBinding((RelativeLayout) rootView, banner, imageTop, ivBannerClose,
          ivLimitTimeBenefits, ivLogo, ivTemplateSearch, ivVip, line, llCreateExcel, llImportDoc,
          llMyCollect, llMyDoc, llTitlebar, llTutorial, rlLimitTimeBenefits, rvTemplateContent,
          rvTemplateTab, slCreateExcel, slGoodTemplate, slSearch, tipBanner, topLine,
          tvMoreTemplate);
    }
    // getResourceName turns the number into its package:type/entry form, e.g. ending in id/banner,
    // so the message shows the id as written in XML; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
