/*
 * Holds typed references to the views of the personal info collection checklist activity layout,
 * whose root must be a RelativeLayout. Callers get an instance through inflate, which builds the
 * view tree and delegates to bind, or call bind directly on an already inflated root. bind looks
 * up each required child by id and throws if any is absent, so a constructed instance never holds
 * a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.my.infocollectionchecklist.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalInfoCollectionChecklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final TextView tvInfoNameTitle;

  public ActivityPersonalInfoCollectionChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMain, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitleBar, @NonNull AppCompatTextView tvInfo,
      @NonNull TextView tvInfoNameTitle) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
    this.tvInfo = tvInfo;
    this.tvInfoNameTitle = tvInfoNameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoCollectionChecklistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout parameters have nothing to resolve against and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoCollectionChecklistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled by addView below, because
    // inflating with attach true returns the parent rather than the layout root, and bind needs
    // the root. Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_personal_info_collection_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoCollectionChecklistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching and breaks out of this block on a miss, so the
    // code after the block reports the first absent view by resource name. Views are checked in
    // the order fl_main, iv_back, rl_title_bar, tv_info, tv_info_name_title.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_name_title;
      TextView tvInfoNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNameTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityPersonalInfoCollectionChecklistBinding((RelativeLayout) rootView, flMain,
          ivBack, rlTitleBar, tvInfo, tvInfoNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
