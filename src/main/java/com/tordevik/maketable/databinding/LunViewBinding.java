/*
 * Gives typed access to the two action views of the lun_view layout. Inflating always routes
 * through bind, which resolves both views once and throws if either is absent, so a returned
 * binding has no null fields.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LunViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView while btOk is a Button, so the bt_cancel view in the layout may be any
   * TextView or subclass of it.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final Button btOk;

  private LunViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull Button btOk) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LunViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LunViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lun_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bt_cancel, then bt_ok. Whatever ID is in id when the block is left is the one
    // named in the exception.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LunViewBinding((LinearLayout) rootView, btCancel, btOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
