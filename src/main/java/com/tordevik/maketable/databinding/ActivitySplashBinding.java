/*
 * Binds the activity_splash layout, which has a RelativeLayout root, to fields for a skip
 * TextView, a FrameLayout container and a LinearLayout named splashHalfSizeImage. inflate creates
 * the tree and hands it to bind, which finds the three children by id and builds the binding only
 * when none is missing. getRoot returns the root that bind was given.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other screens here, so getRoot
   * hands callers a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * Typed as LinearLayout, so the layout's splash_half_size_image view must be a LinearLayout or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout splashHalfSizeImage;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull LinearLayout splashHalfSizeImage) {
    this.rootView = rootView;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.splashHalfSizeImage = splashHalfSizeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Lookup order is skip_view, splash_container, splash_half_size_image; if splash_container is
    // missing, id stays R.id.splash_container and bind throws naming it.
    missingId: {
      id = R.id.skip_view;
      TextView skipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_half_size_image;
      LinearLayout splashHalfSizeImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashHalfSizeImage == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, skipView, splashContainer,
          splashHalfSizeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
