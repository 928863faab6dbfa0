/*
 * Binds the activity_jiao layout to typed fields: a back button, a share button, a ScrollView and
 * four nested bindings, j1 to j4. The inflate methods create the view tree and pass it to bind.
 * bind looks up each view by id in a fixed order and builds each nested binding from the view it
 * finds. A caller gets either a fully filled instance or an exception naming the first id that is
 * absent.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordevik.maketable.R;

public final class ActivityJiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  /**
   * Holds the binding that LayoutJ1Binding.bind built from the view with id j1, not the view
   * itself; j2 to j4 follow the same pattern.
   */
  @NonNull
  public final LayoutJ1Binding j1;

  @NonNull
  public final LayoutJ2Binding j2;

  @NonNull
  public final LayoutJ3Binding j3;

  @NonNull
  public final LayoutJ4Binding j4;

  @NonNull
  public final ScrollView scollview;

  @NonNull
  public final Button share;

  private ActivityJiaoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull LayoutJ1Binding j1, @NonNull LayoutJ2Binding j2, @NonNull LayoutJ3Binding j3,
      @NonNull LayoutJ4Binding j4, @NonNull ScrollView scollview, @NonNull Button share) {
    this.rootView = rootView;
    this.back = back;
    this.j1 = j1;
    this.j2 = j2;
    this.j3 = j3;
    this.j4 = j4;
    this.scollview = scollview;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiaoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the absent view.
    // For example, with back and j1 present but j2 missing, the message is the fixed prefix
    // followed by the resource name of j2.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.j1;
      View j1 = ViewBindings.findChildViewById(rootView, id);
      if (j1 == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the next lookup, so
      // it is already built if a later lookup fails.
      LayoutJ1Binding binding_j1 = LayoutJ1Binding.bind(j1);

      id = R.id.j2;
      View j2 = ViewBindings.findChildViewById(rootView, id);
      if (j2 == null) {
        break missingId;
      }
      LayoutJ2Binding binding_j2 = LayoutJ2Binding.bind(j2);

      id = R.id.j3;
      View j3 = ViewBindings.findChildViewById(rootView, id);
      if (j3 == null) {
        break missingId;
      }
      LayoutJ3Binding binding_j3 = LayoutJ3Binding.bind(j3);

      id = R.id.j4;
      View j4 = ViewBindings.findChildViewById(rootView, id);
      if (j4 == null) {
        break missingId;
      }
      LayoutJ4Binding binding_j4 = LayoutJ4Binding.bind(j4);

      id = R.id.scollview;
      ScrollView scollview = ViewBindings.findChildViewById(rootView, id);
      if (scollview == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new ActivityJiaoBinding((LinearLayout) rootView, back, binding_j1, binding_j2,
          binding_j3, binding_j4, scollview, share);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
