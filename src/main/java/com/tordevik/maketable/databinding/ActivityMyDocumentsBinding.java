/*
 * Binds the activity_my_documents layout, rooted in a RelativeLayout, to typed fields. The fields
 * are a back button, a title bar, a title text, a TabLayout and a ViewPager2. inflate builds the
 * tree or bind receives it, then each child is looked up in a fixed order. The result is either a
 * filled instance or an exception naming the first missing id.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tordevik.maketable.R;

public final class ActivityMyDocumentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout tlTab;

  /**
   * The TabLayout and this ViewPager2 are only stored here; no link between them is made in this
   * class.
   */
  @NonNull
  public final ViewPager2 vp2Content;

  private ActivityMyDocumentsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title, @NonNull TabLayout tlTab,
      @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.back = back;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tlTab = tlTab;
    this.vp2Content = vp2Content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_my_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDocumentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from com.youth.banner.R instead of the app's R
      // class. The search and the missing-view message work the same way with whatever value that
      // field holds.
      id = com.youth.banner.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      return new ActivityMyDocumentsBinding((RelativeLayout) rootView, back, rlTitle, title, tlTab,
          vp2Content);
    }
    // For example, if the back button is absent, the message is the fixed prefix followed by the
    // full resource name of the back id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
