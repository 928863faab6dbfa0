/*
 * View binding for the editor fragment's layout. It holds the four frame containers that other
 * fragments are placed into. bind() looks each one up by id in a fixed order and throws on the
 * first one missing. Every field is therefore non-null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ml.androidexcelviewall.R;

/**
 * Holds the four child containers of fragment_excel.
 */
public final class FragmentExcelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flExcelForm;

  public final FrameLayout flSheet;

  public final FrameLayout flToolBar;

  public final FrameLayout flTopActionBar;

  private FragmentExcelBinding(LinearLayout rootView, FrameLayout flExcelForm, FrameLayout flSheet, FrameLayout flToolBar, FrameLayout flTopActionBar) {
    this.rootView = rootView;
    this.flExcelForm = flExcelForm;
    this.flSheet = flSheet;
    this.flToolBar = flToolBar;
    this.flTopActionBar = flTopActionBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentExcelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached with the parent used only for layout params, then added only
   * when asked. parent must not be null in that case.
   */
  public static FragmentExcelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExcelBinding bind(View rootView) {
    int id;
    // The order is form, sheet, tool bar, then top action bar. When a lookup fails, id still holds
    // that container's id as the block is left. For example, a layout lacking fl_tool_bar stops at
    // the third lookup and reports fl_tool_bar.
    missingId: {
      id = R.id.fl_excel_form;
      FrameLayout flExcelForm = ViewBindings.findChildViewById(rootView, id);
      if (flExcelForm == null) {
        break missingId;
      }

      id = R.id.fl_sheet;
      FrameLayout flSheet = ViewBindings.findChildViewById(rootView, id);
      if (flSheet == null) {
        break missingId;
      }

      id = R.id.fl_tool_bar;
      FrameLayout flToolBar = ViewBindings.findChildViewById(rootView, id);
      if (flToolBar == null) {
        break missingId;
      }

      id = R.id.fl_top_action_bar;
      FrameLayout flTopActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopActionBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentExcelBinding((LinearLayout) rootView, flExcelForm, flSheet, flToolBar, flTopActionBar);
    }
    // getResourceName gives the readable name of the id that was not found, and that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
