/*
 * Binds the activity_setting layout to typed fields: a back ImageButton, two TextViews, a Switch
 * and a RelativeLayout, all under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which resolves each child by id in a fixed order and throws on the first one missing.
 * Fields are final and set only by the private constructor, so a binding never changes after bind
 * returns.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView progromText;

  /**
   * Holds the Switch found by set_2; this class neither reads nor changes its checked state.
   */
  @NonNull
  public final Switch set2;

  @NonNull
  public final RelativeLayout set3;

  @NonNull
  public final TextView text2;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull TextView progromText, @NonNull Switch set2, @NonNull RelativeLayout set3,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.progromText = progromText;
    this.set2 = set2;
    this.set3 = set3;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the result is the layout root even when a parent is
    // given; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.progrom_text;
      TextView progromText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progromText == null) {
        break missingId;
      }

      id = R.id.set_2;
      Switch set2 = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (set2 == null) {
        break missingId;
      }

      id = R.id.set_3;
      RelativeLayout set3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (set3 == null) {
        break missingId;
      }

      // This id comes from com.youth.banner.R rather than the app's own R, so the layout must
      // contain a view with that id or bind throws here.
      id = com.youth.banner.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root cast then fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ibBack, progromText, set2, set3,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
