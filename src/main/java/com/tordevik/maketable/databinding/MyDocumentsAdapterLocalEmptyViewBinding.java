/*
 * Binds the my_documents_adapter_local_empty_view layout: a RelativeLayout root with one
 * LinearLayout and three text views exposed as fields. The inflate overloads inflate the layout
 * unattached, add it to the parent when asked and pass it to bind. Bind resolves the four children
 * once, in a fixed order, and either returns a binding whose fields are all non-null or throws for
 * the first ID it cannot find.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyDocumentsAdapterLocalEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoginExpired;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginExpired;

  @NonNull
  public final TextView tvNoData;

  private MyDocumentsAdapterLocalEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoginExpired, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginExpired, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.llLoginExpired = llLoginExpired;
    this.tvLogin = tvLogin;
    this.tvLoginExpired = tvLoginExpired;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsAdapterLocalEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsAdapterLocalEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; the parent, if any, only lends layout
    // parameters. Setting attachToParent to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.my_documents_adapter_local_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsAdapterLocalEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found. With
    // tv_login and tv_no_data both absent, tv_login is reported because it is checked first.
    missingId: {
      id = R.id.ll_login_expired;
      LinearLayout llLoginExpired = ViewBindings.findChildViewById(rootView, id);
      if (llLoginExpired == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_expired;
      TextView tvLoginExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginExpired == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new MyDocumentsAdapterLocalEmptyViewBinding((RelativeLayout) rootView,
          llLoginExpired, tvLogin, tvLoginExpired, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
