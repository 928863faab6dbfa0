/*
 * Holds typed references to the 30 views of the fragment_user layout under a RelativeLayout root,
 * so callers read them as fields instead of searching by id. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each child by id in a fixed order and
 * either returns a fully populated binding or throws for the first view it cannot find. Fields are
 * final and set once in the private constructor, so a binding belongs to exactly one inflated
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

/**
 * Fields are public and final: callers read views straight off the binding, none can be replaced
 * after bind, and each is non-null because bind refuses to build an instance with a gap.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root of the inflated tree, given out only through getRoot; it is the argument to bind, not a
   * view looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llClearAccount;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContactService;

  @NonNull
  public final LinearLayout llDrafts;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMyDoc;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llProgrammaticAd;

  @NonNull
  public final LinearLayout llRecycleBin;

  @NonNull
  public final LinearLayout llSystemPermissionSettings;

  @NonNull
  public final LinearLayout llTemplateCollection;

  @NonNull
  public final LinearLayout llTripartite;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llUserRoot;

  @NonNull
  public final TextView posMoreVipRight;

  @NonNull
  public final ImageView posMyVip;

  @NonNull
  public final ShadowLayout slPayVip;

  @NonNull
  public final ShadowLayout slUserAvatar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvGoBuyVip;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Takes the root followed by the 30 views in the order bind finds them; 18 of them are
   * LinearLayout, so swapping two of those arguments would compile but wire the wrong views to
   * fields.
   */
  private FragmentUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llClearAccount,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llContactService, @NonNull LinearLayout llDrafts,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llMyDoc, @NonNull LinearLayout llPersonalInfo,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llProgrammaticAd,
      @NonNull LinearLayout llRecycleBin, @NonNull LinearLayout llSystemPermissionSettings,
      @NonNull LinearLayout llTemplateCollection, @NonNull LinearLayout llTripartite,
      @NonNull LinearLayout llUserAgreement, @NonNull LinearLayout llUserRoot,
      @NonNull TextView posMoreVipRight, @NonNull ImageView posMyVip,
      @NonNull ShadowLayout slPayVip, @NonNull ShadowLayout slUserAvatar,
      @NonNull TextView tvCacheSize, @NonNull TextView tvGoBuyVip, @NonNull TextView tvLogout,
      @NonNull TextView tvRecordNumber, @NonNull TextView tvRight, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.ivVipFlag = ivVipFlag;
    this.llAboutUs = llAboutUs;
    this.llClearAccount = llClearAccount;
    this.llClearCache = llClearCache;
    this.llComment = llComment;
    this.llContactService = llContactService;
    this.llDrafts = llDrafts;
    this.llFeedback = llFeedback;
    this.llLogout = llLogout;
    this.llMyDoc = llMyDoc;
    this.llPersonalInfo = llPersonalInfo;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llProgrammaticAd = llProgrammaticAd;
    this.llRecycleBin = llRecycleBin;
    this.llSystemPermissionSettings = llSystemPermissionSettings;
    this.llTemplateCollection = llTemplateCollection;
    this.llTripartite = llTripartite;
    this.llUserAgreement = llUserAgreement;
    this.llUserRoot = llUserRoot;
    this.posMoreVipRight = posMoreVipRight;
    this.posMyVip = posMyVip;
    this.slPayVip = slPayVip;
    this.slUserAvatar = slUserAvatar;
    this.tvCacheSize = tvCacheSize;
    this.tvGoBuyVip = tvGoBuyVip;
    this.tvLogout = tvLogout;
    this.tvRecordNumber = tvRecordNumber;
    this.tvRight = tvRight;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  /**
   * Returns the root typed as RelativeLayout instead of the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no LayoutParams from its XML layout attributes until it is
   * added to a container.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off in the inflater call so it returns the layout root rather than the
    // parent; the parent still supplies the LayoutParams type for the root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 30 tree searches, each walking the descendants of rootView, so callers should bind a tree
   * once and keep the binding rather than binding repeatedly.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Leaving this block is possible only through a break, since it ends in a return; code after
    // it therefore always runs with id set to the view that was not found.
    missingId: {
      // Ids are checked in alphabetical order of their names; if both ll_logout and tv_logout were
      // missing, the error names ll_logout, because the first break ends the search.
      id = R.id.iv_vip_flag;
      // The generic lookup casts its result to the declared type on assignment, so a view with
      // this id but an unrelated class fails with ClassCastException rather than the missing-view
      // error.
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_clear_account;
      LinearLayout llClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (llClearAccount == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_contact_service;
      LinearLayout llContactService = ViewBindings.findChildViewById(rootView, id);
      if (llContactService == null) {
        break missingId;
      }

      id = R.id.ll_drafts;
      LinearLayout llDrafts = ViewBindings.findChildViewById(rootView, id);
      if (llDrafts == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      // The same id name appears in the new-home layout; R.id holds one constant per name for the
      // whole app, and no clash arises because each lookup searches only below its own rootView.
      id = R.id.ll_my_doc;
      LinearLayout llMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (llMyDoc == null) {
        break missingId;
      }

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_programmatic_ad;
      LinearLayout llProgrammaticAd = ViewBindings.findChildViewById(rootView, id);
      if (llProgrammaticAd == null) {
        break missingId;
      }

      id = R.id.ll_recycle_bin;
      LinearLayout llRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleBin == null) {
        break missingId;
      }

      id = R.id.ll_system_permission_settings;
      LinearLayout llSystemPermissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermissionSettings == null) {
        break missingId;
      }

      id = R.id.ll_template_collection;
      LinearLayout llTemplateCollection = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateCollection == null) {
        break missingId;
      }

      id = R.id.ll_tripartite;
      LinearLayout llTripartite = ViewBindings.findChildViewById(rootView, id);
      if (llTripartite == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_user_root;
      LinearLayout llUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (llUserRoot == null) {
        break missingId;
      }

      id = R.id.pos_more_vip_right;
      TextView posMoreVipRight = ViewBindings.findChildViewById(rootView, id);
      if (posMoreVipRight == null) {
        break missingId;
      }

      id = R.id.pos_my_vip;
      ImageView posMyVip = ViewBindings.findChildViewById(rootView, id);
      if (posMyVip == null) {
        break missingId;
      }

      id = R.id.sl_pay_vip;
      ShadowLayout slPayVip = ViewBindings.findChildViewById(rootView, id);
      if (slPayVip == null) {
        break missingId;
      }

      id = R.id.sl_user_avatar;
      ShadowLayout slUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (slUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_go_buy_vip;
      TextView tvGoBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Every lookup succeeded, yet a root that is not a RelativeLayout still fails here with
      // ClassCastException.
      return new FragmentUserBinding((RelativeLayout) rootView, ivVipFlag, llAboutUs,
          llClearAccount, llClearCache, llComment, llContactService, llDrafts, llFeedback, llLogout,
          llMyDoc, llPersonalInfo, llPrivacyPolicy, llProgrammaticAd, llRecycleBin,
          llSystemPermissionSettings, llTemplateCollection, llTripartite, llUserAgreement,
          llUserRoot, posMoreVipRight, posMyVip, slPayVip, slUserAvatar, tvCacheSize, tvGoBuyVip,
          tvLogout, tvRecordNumber, tvRight, tvUserName, tvUserPhone);
    }
    // Converts the numeric id into its package:type/entry name so the message shows the id as
    // written in the layout XML; an id unknown to the resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
