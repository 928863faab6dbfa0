/*
 * Gives typed access to the views of the info details fragment layout: a LinearLayout root holding
 * a ConstraintLayout, a RecyclerView and two text views. inflate builds the view tree and hands
 * its root to bind. bind finds each child by id and either returns a binding whose fields are all
 * non-null or throws naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.my.infocollectionchecklist.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoTarget;

  @NonNull
  public final RecyclerView rvTitleInfo;

  @NonNull
  public final AppCompatTextView tvInfoTarget;

  @NonNull
  public final TextView tvInfoTargetTitle;

  public FragmentInfoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfoTarget, @NonNull RecyclerView rvTitleInfo,
      @NonNull AppCompatTextView tvInfoTarget, @NonNull TextView tvInfoTargetTitle) {
    this.rootView = rootView;
    this.clInfoTarget = clInfoTarget;
    this.rvTitleInfo = rvTitleInfo;
    this.tvInfoTarget = tvInfoTarget;
    this.tvInfoTargetTitle = tvInfoTargetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards so that bind receives the layout
    // root, not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id still holds that id when control
    // leaves the block, and the error message below turns it into a resource name.
    missingId: {
      id = R.id.cl_info_target;
      ConstraintLayout clInfoTarget = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoTarget == null) {
        break missingId;
      }

      id = R.id.rv_title_info;
      RecyclerView rvTitleInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_target;
      AppCompatTextView tvInfoTarget = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTarget == null) {
        break missingId;
      }

      id = R.id.tv_info_target_title;
      TextView tvInfoTargetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTargetTitle == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout for the cast to succeed.
      return new FragmentInfoDetailsBinding((LinearLayout) rootView, clInfoTarget, rvTitleInfo,
          tvInfoTarget, tvInfoTargetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
