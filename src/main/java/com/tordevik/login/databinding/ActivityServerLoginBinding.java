/*
 * Inflates or binds the login layout and looks up its ten child views by id, keeping them as
 * public final fields beside the root. Both inflate overloads end in bind. bind checks the views
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Only when
 * every view is present does bind cast the root to LinearLayout and build the instance.
 */
package com.tordevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.login.R;

/**
 * The login screen's binding (ServerLoginActivity); it wraps activity_login, the layout the
 * resource table holds for this screen. Its root is a LinearLayout.
 */
public final class ActivityServerLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CardView cvLogin;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final TextView tvChangeLoginType;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityServerLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbAgreement, @NonNull CardView cvLogin, @NonNull EditText etCaptcha,
      @NonNull EditText etUsername, @NonNull ImageButton ibBack, @NonNull LinearLayout llCaptcha,
      @NonNull TextView tvCaptcha, @NonNull TextView tvChangeLoginType,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbAgreement = cbAgreement;
    this.cvLogin = cvLogin;
    this.etCaptcha = etCaptcha;
    this.etUsername = etUsername;
    this.ibBack = ibBack;
    this.llCaptcha = llCaptcha;
    this.tvCaptcha = tvCaptcha;
    this.tvChangeLoginType = tvChangeLoginType;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; when attachToParent is true it is added
    // on the next line instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Reaching the return at the end of this block is the only way to build an instance; every
    // break skips to the throw below.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cv_login;
      CardView cvLogin = ViewBindings.findChildViewById(rootView, id);
      if (cvLogin == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_captcha;
      TextView tvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_change_login_type;
      TextView tvChangeLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginType == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here.
      return new ActivityServerLoginBinding((LinearLayout) rootView, btLogin, cbAgreement,
          cvLogin, etCaptcha, etUsername, ibBack, llCaptcha, tvCaptcha, tvChangeLoginType,
          tvPrivacy);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
