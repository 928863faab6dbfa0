/*
 * View binding for the editor activity's layout, whose root frame also serves as the fragment
 * container. inflate() creates the view and hands it to bind(), and bind() wraps an existing root
 * without any id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ml.androidexcelviewall.R;

/**
 * Holds activity_excel, whose root is the fragment container.
 */
public final class ActivityExcelBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because the layout's root is the container.
   */
  public final FrameLayout flContainer;

  private ActivityExcelBinding(FrameLayout rootView, FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityExcelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added afterwards, so the parent still supplies layout
   * params while bind() receives the layout's own root. parent must be non-null when
   * attachToParent is true.
   */
  public static ActivityExcelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because no children are looked up, binding cannot fail on a missing id. A root that is not a
   * FrameLayout fails with ClassCastException.
   */
  public static ActivityExcelBinding bind(View rootView) {
    // The layout's root is the fl_container view itself.
    return new ActivityExcelBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
