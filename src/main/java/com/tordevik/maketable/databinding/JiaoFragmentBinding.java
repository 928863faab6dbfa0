/*
 * Binds the jiao_fragment layout to nine typed fields; its LinearLayout root is also exposed as
 * mainRoot. Inflate builds the tree and passes the root to bind. Bind looks up eight child ids in
 * a fixed order, alternating ShadowLayout and ImageView lookups, then takes mainRoot from the root
 * itself. Only a complete set reaches the private constructor; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

public final class JiaoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout j1;

  @NonNull
  public final ImageView j11;

  @NonNull
  public final ShadowLayout j2;

  @NonNull
  public final ImageView j21;

  @NonNull
  public final ShadowLayout j3;

  @NonNull
  public final ImageView j31;

  @NonNull
  public final ShadowLayout j4;

  @NonNull
  public final ImageView j41;

  /**
   * Refers to the same object that getRoot returns, with the same type; both come from casting the
   * view passed to bind.
   */
  @NonNull
  public final LinearLayout mainRoot;

  /**
   * The parameter order mirrors the lookup order in bind, with mainRoot last. Swapping two
   * arguments of the same type would still compile but would bind fields to the wrong views.
   */
  private JiaoFragmentBinding(@NonNull LinearLayout rootView, @NonNull ShadowLayout j1,
      @NonNull ImageView j11, @NonNull ShadowLayout j2, @NonNull ImageView j21,
      @NonNull ShadowLayout j3, @NonNull ImageView j31, @NonNull ShadowLayout j4,
      @NonNull ImageView j41, @NonNull LinearLayout mainRoot) {
    this.rootView = rootView;
    this.j1 = j1;
    this.j11 = j11;
    this.j2 = j2;
    this.j21 = j21;
    this.j3 = j3;
    this.j31 = j31;
    this.j4 = j4;
    this.j41 = j41;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the fragment root, which bind requires because
    // it casts that view and searches under it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.jiao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Ids with and without an underscore are distinct resources, so R.id.j1 and R.id.j_1 are
    // looked up separately. For example, if only j_3 is absent, five lookups succeed and the
    // message ends in id/j_3.
    missingId: {
      id = R.id.j1;
      ShadowLayout j1 = ViewBindings.findChildViewById(rootView, id);
      if (j1 == null) {
        break missingId;
      }

      id = R.id.j_1;
      ImageView j11 = ViewBindings.findChildViewById(rootView, id);
      if (j11 == null) {
        break missingId;
      }

      id = R.id.j2;
      ShadowLayout j2 = ViewBindings.findChildViewById(rootView, id);
      if (j2 == null) {
        break missingId;
      }

      id = R.id.j_2;
      ImageView j21 = ViewBindings.findChildViewById(rootView, id);
      if (j21 == null) {
        break missingId;
      }

      id = R.id.j3;
      ShadowLayout j3 = ViewBindings.findChildViewById(rootView, id);
      if (j3 == null) {
        break missingId;
      }

      id = R.id.j_3;
      ImageView j31 = ViewBindings.findChildViewById(rootView, id);
      if (j31 == null) {
        break missingId;
      }

      id = R.id.j4;
      ShadowLayout j4 = ViewBindings.findChildViewById(rootView, id);
      if (j4 == null) {
        break missingId;
      }

      id = R.id.j_4;
      ImageView j41 = ViewBindings.findChildViewById(rootView, id);
      if (j41 == null) {
        break missingId;
      }

      // The root layout itself carries this id.
      LinearLayout mainRoot = (LinearLayout) rootView;

      // The root argument and mainRoot are the same LinearLayout; a root of any other type has
      // already thrown ClassCastException at the cast above.
      return new JiaoFragmentBinding((LinearLayout) rootView, j1, j11, j2, j21, j3, j31, j4, j41,
          mainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
