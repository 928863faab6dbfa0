/*
 * Binds the activity_preview layout to typed fields: a LinearLayout root holding a FrameLayout and
 * two buttons, fanhui and fenxing. Both inflate overloads end in bind, which finds the three
 * children by id in order and passes them to the private constructor. getRoot returns the root
 * that bind was given.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout found by banner_container; this class only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageButton fanhui;

  @NonNull
  public final Button fenxing;

  private ActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageButton fanhui, @NonNull Button fenxing) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.fanhui = fanhui;
    this.fenxing = fenxing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Checked in the order banner_container, fanhui, fenxing; if both fanhui and fenxing are
    // missing, the message names only fanhui.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fanhui;
      ImageButton fanhui = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fanhui == null) {
        break missingId;
      }

      id = R.id.fenxing;
      Button fenxing = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fenxing == null) {
        break missingId;
      }

      // The root is cast after the children are found, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityPreviewBinding((LinearLayout) rootView, bannerContainer, fanhui, fenxing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
