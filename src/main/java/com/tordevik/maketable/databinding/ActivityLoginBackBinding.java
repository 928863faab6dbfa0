/*
 * Binds the activity_login_back layout, whose root is a RelativeLayout, to typed fields. The
 * fields cover a back button, a login button, a checkbox, two text inputs and a privacy text view.
 * Callers inflate or bind once and then read the fields. bind checks each child in turn and throws
 * on the first one absent, so a returned instance has every field filled.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

public final class ActivityLoginBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbSure;

  @NonNull
  public final EditText etPas;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so instances come only from bind, which has already checked each view.
   */
  private ActivityLoginBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull Button btLogin, @NonNull CheckBox cbSure, @NonNull EditText etPas,
      @NonNull EditText etUser, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.back = back;
    this.btLogin = btLogin;
    this.cbSure = cbSure;
    this.etPas = etPas;
    this.etUser = etUser;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_login_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block lets every failed lookup share the single error path below it instead of
    // repeating the throw.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_sure;
      CheckBox cbSure = ViewBindings.findChildViewById(rootView, id);
      if (cbSure == null) {
        break missingId;
      }

      id = R.id.et_pas;
      EditText etPas = ViewBindings.findChildViewById(rootView, id);
      if (etPas == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type; a different root type
      // fails here with ClassCastException.
      return new ActivityLoginBackBinding((RelativeLayout) rootView, back, btLogin, cbSure, etPas,
          etUser, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
