/*
 * Binds one row of the info details layout: a ConstraintLayout root with four ConstraintLayout
 * sections, a value AppCompatTextView and a title TextView for each of content, name, scene and
 * status, and two plain views. Only the three-argument inflate exists, so callers always pass the
 * parent and attach flag explicitly. bind resolves all fourteen children and throws on the first
 * one absent, so every field of a constructed instance is set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.my.infocollectionchecklist.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInfoDetailsBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; the cast in bind enforces its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoContent;

  @NonNull
  public final ConstraintLayout clInfoName;

  @NonNull
  public final ConstraintLayout clInfoScene;

  @NonNull
  public final ConstraintLayout clInfoStatus;

  @NonNull
  public final AppCompatTextView tvInfoContent;

  @NonNull
  public final TextView tvInfoContentTitle;

  @NonNull
  public final AppCompatTextView tvInfoName;

  @NonNull
  public final TextView tvInfoNameTitle;

  @NonNull
  public final AppCompatTextView tvInfoScene;

  @NonNull
  public final TextView tvInfoSceneTitle;

  @NonNull
  public final AppCompatTextView tvInfoStatus;

  @NonNull
  public final TextView tvInfoStatusTitle;

  /**
   * view and view2 are typed as plain View, so bind does no cast on them and accepts any view type
   * with those ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  public ItemInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfoContent, @NonNull ConstraintLayout clInfoName,
      @NonNull ConstraintLayout clInfoScene, @NonNull ConstraintLayout clInfoStatus,
      @NonNull AppCompatTextView tvInfoContent, @NonNull TextView tvInfoContentTitle,
      @NonNull AppCompatTextView tvInfoName, @NonNull TextView tvInfoNameTitle,
      @NonNull AppCompatTextView tvInfoScene, @NonNull TextView tvInfoSceneTitle,
      @NonNull AppCompatTextView tvInfoStatus, @NonNull TextView tvInfoStatusTitle,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.clInfoContent = clInfoContent;
    this.clInfoName = clInfoName;
    this.clInfoScene = clInfoScene;
    this.clInfoStatus = clInfoStatus;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoContentTitle = tvInfoContentTitle;
    this.tvInfoName = tvInfoName;
    this.tvInfoNameTitle = tvInfoNameTitle;
    this.tvInfoScene = tvInfoScene;
    this.tvInfoSceneTitle = tvInfoSceneTitle;
    this.tvInfoStatus = tvInfoStatus;
    this.tvInfoStatusTitle = tvInfoStatusTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added afterwards so bind always
    // gets this layout's root. When a parent is given with attach false, the inflater still uses
    // it to build the root's layout parameters.
    View root = inflater.inflate(R.layout.item_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the missing
    // view. The order is the four sections, then the value and title text views for content, name,
    // scene and status, then view and view2, and only the first miss is reported.
    missingId: {
      id = R.id.cl_info_content;
      ConstraintLayout clInfoContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoContent == null) {
        break missingId;
      }

      id = R.id.cl_info_name;
      ConstraintLayout clInfoName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoName == null) {
        break missingId;
      }

      id = R.id.cl_info_scene;
      ConstraintLayout clInfoScene = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoScene == null) {
        break missingId;
      }

      id = R.id.cl_info_status;
      ConstraintLayout clInfoStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfoStatus == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      AppCompatTextView tvInfoContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_content_title;
      TextView tvInfoContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      AppCompatTextView tvInfoName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      id = R.id.tv_info_name_title;
      TextView tvInfoNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_scene;
      AppCompatTextView tvInfoScene = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoScene == null) {
        break missingId;
      }

      id = R.id.tv_info_scene_title;
      TextView tvInfoSceneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSceneTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_status;
      AppCompatTextView tvInfoStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoStatus == null) {
        break missingId;
      }

      id = R.id.tv_info_status_title;
      TextView tvInfoStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoStatusTitle == null) {
        break missingId;
      }

      // The locals are named viewFirst and viewSecond here but fill the view and view2 fields, in
      // that order.
      id = R.id.view;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view2;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two AppCompatTextViews, would still compile but bind the wrong views.
      return new ItemInfoDetailsBinding((ConstraintLayout) rootView, clInfoContent, clInfoName,
          clInfoScene, clInfoStatus, tvInfoContent, tvInfoContentTitle, tvInfoName, tvInfoNameTitle,
          tvInfoScene, tvInfoSceneTitle, tvInfoStatus, tvInfoStatusTitle, viewFirst, viewSecond);
    }
    // getResourceName turns the recorded id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
