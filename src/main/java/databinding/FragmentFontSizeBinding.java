/*
 * Inflates or binds the font size layout and checks that both required child views exist. Both
 * inflate overloads end in bind. bind either returns a binding, casting the root to LinearLayout,
 * or throws naming the first view id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ml.androidexcelviewall.R;

/**
 * Holds the font size list and its close button of fragment_font_size.
 */
public final class FragmentFontSizeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final RecyclerView rvFontSize;

  private FragmentFontSizeBinding(LinearLayout rootView, ImageView ivClose, RecyclerView rvFontSize) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvFontSize = rvFontSize;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFontSizeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentFontSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFontSizeBinding bind(View rootView) {
    int id;
    // Each break leaves the labeled block with id still holding the view id that was just looked
    // up, so the error names that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_font_size;
      RecyclerView rvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rvFontSize == null) {
        break missingId;
      }

      return new FragmentFontSizeBinding((LinearLayout) rootView, ivClose, rvFontSize);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
