/*
 * Binds the download_confirm_dialog layout, whose root is a LinearLayout, to thirteen public view
 * fields, one of which is the root itself. The views are five TextViews, two ImageViews, two
 * Buttons, a ProgressBar, two LinearLayouts and a FrameLayout. inflate builds the tree and
 * delegates to bind, which resolves each child id in a fixed order and constructs the binding only
 * when all are present, so every public field is non-null once an instance exists. The first
 * absent id aborts the lookup and is reported by resource name in a NullPointerException.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView downloadConfirmClose;

  @NonNull
  public final Button downloadConfirmConfirm;

  @NonNull
  public final LinearLayout downloadConfirmContent;

  @NonNull
  public final FrameLayout downloadConfirmHolder;

  @NonNull
  public final ProgressBar downloadConfirmProgressBar;

  @NonNull
  public final Button downloadConfirmReloadButton;

  /**
   * Refers to the same LinearLayout object as rootView; bind fills it from the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout downloadConfirmRoot;

  @NonNull
  public final TextView webAppBelong;

  @NonNull
  public final TextView webAppDes;

  @NonNull
  public final ImageView webAppIcon;

  @NonNull
  public final TextView webAppName;

  @NonNull
  public final TextView webAppSize;

  private DownloadConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull ImageView downloadConfirmClose, @NonNull Button downloadConfirmConfirm,
      @NonNull LinearLayout downloadConfirmContent, @NonNull FrameLayout downloadConfirmHolder,
      @NonNull ProgressBar downloadConfirmProgressBar,
      @NonNull Button downloadConfirmReloadButton, @NonNull LinearLayout downloadConfirmRoot,
      @NonNull TextView webAppBelong, @NonNull TextView webAppDes, @NonNull ImageView webAppIcon,
      @NonNull TextView webAppName, @NonNull TextView webAppSize) {
    this.rootView = rootView;
    this.appName = appName;
    this.downloadConfirmClose = downloadConfirmClose;
    this.downloadConfirmConfirm = downloadConfirmConfirm;
    this.downloadConfirmContent = downloadConfirmContent;
    this.downloadConfirmHolder = downloadConfirmHolder;
    this.downloadConfirmProgressBar = downloadConfirmProgressBar;
    this.downloadConfirmReloadButton = downloadConfirmReloadButton;
    this.downloadConfirmRoot = downloadConfirmRoot;
    this.webAppBelong = webAppBelong;
    this.webAppDes = webAppDes;
    this.webAppIcon = webAppIcon;
    this.webAppName = webAppName;
    this.webAppSize = webAppSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, addView appends it as
    // parent's last child, so parent must then be non-null.
    View root = inflater.inflate(R.layout.download_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block is a single exit for failures: each check that finds nothing breaks out
    // with id still holding the id just searched. Lookups run in field order, so if app_name
    // exists but download_confirm_close does not, id ends as download_confirm_close and nothing
    // later is searched.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.download_confirm_close;
      ImageView downloadConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmClose == null) {
        break missingId;
      }

      id = R.id.download_confirm_confirm;
      Button downloadConfirmConfirm = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmConfirm == null) {
        break missingId;
      }

      id = R.id.download_confirm_content;
      LinearLayout downloadConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmContent == null) {
        break missingId;
      }

      id = R.id.download_confirm_holder;
      FrameLayout downloadConfirmHolder = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmHolder == null) {
        break missingId;
      }

      id = R.id.download_confirm_progress_bar;
      ProgressBar downloadConfirmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmProgressBar == null) {
        break missingId;
      }

      id = R.id.download_confirm_reload_button;
      Button downloadConfirmReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmReloadButton == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById only looks below rootView. It is
      // cast directly instead, which throws ClassCastException if the layout's top view is not a
      // LinearLayout.
      LinearLayout downloadConfirmRoot = (LinearLayout) rootView;

      id = R.id.web_app_belong;
      TextView webAppBelong = ViewBindings.findChildViewById(rootView, id);
      if (webAppBelong == null) {
        break missingId;
      }

      id = R.id.web_app_des;
      TextView webAppDes = ViewBindings.findChildViewById(rootView, id);
      if (webAppDes == null) {
        break missingId;
      }

      id = R.id.web_app_icon;
      ImageView webAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (webAppIcon == null) {
        break missingId;
      }

      id = R.id.web_app_name;
      TextView webAppName = ViewBindings.findChildViewById(rootView, id);
      if (webAppName == null) {
        break missingId;
      }

      id = R.id.web_app_size;
      TextView webAppSize = ViewBindings.findChildViewById(rootView, id);
      if (webAppSize == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as downloadConfirmRoot, so both
      // fields refer to one view.
      return new DownloadConfirmDialogBinding((LinearLayout) rootView, appName, downloadConfirmClose,
          downloadConfirmConfirm, downloadConfirmContent, downloadConfirmHolder,
          downloadConfirmProgressBar, downloadConfirmReloadButton, downloadConfirmRoot, webAppBelong,
          webAppDes, webAppIcon, webAppName, webAppSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, giving a
    // readable message. It can itself throw Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
