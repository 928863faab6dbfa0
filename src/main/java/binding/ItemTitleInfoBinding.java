/*
 * Binds a title row whose ConstraintLayout root holds an ImageView and a title TextView. inflate
 * always takes an explicit parent and attach flag, adds the view itself when asked and hands the
 * root to bind. bind throws naming iv_enter or tv_info_name_title when either is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.my.infocollectionchecklist.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvInfoNameTitle;

  public ItemTitleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnter,
      @NonNull TextView tvInfoNameTitle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.tvInfoNameTitle = tvInfoNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so bind receives the row
    // root.
    View root = inflater.inflate(R.layout.item_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleInfoBinding bind(@NonNull View rootView) {
    int id;
    // iv_enter is checked first, so if both views are absent the error names iv_enter.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_info_name_title;
      TextView tvInfoNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNameTitle == null) {
        break missingId;
      }

      return new ItemTitleInfoBinding((ConstraintLayout) rootView, ivEnter, tvInfoNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
