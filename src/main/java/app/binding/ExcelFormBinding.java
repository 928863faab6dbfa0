/*
 * View binding for the grid form layout. inflate() creates the view and bind() finds the grid view
 * and the zoom tip by id. If either child is missing, binding stops with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ml.androidexcelviewall.R;
import com.my.androidexcelview.view.ExcelView;

/**
 * Holds the grid view and the zoom tip of fragment_excel_form.
 */
public final class ExcelFormBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ExcelView table;

  public final TextView tvScaleTip;

  private ExcelFormBinding(FrameLayout rootView, ExcelView table, TextView tvScaleTip) {
    this.rootView = rootView;
    this.table = table;
    this.tvScaleTip = tvScaleTip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ExcelFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added afterwards, so bind() always gets the layout root.
   * parent is required when attachToParent is true.
   */
  public static ExcelFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excel_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExcelFormBinding bind(View rootView) {
    int id;
    // The lookups run in order, table first. A null result breaks out with id still holding the
    // missing view's id, and the only way to return a binding is for both lookups to succeed.
    missingId: {
      id = R.id.table;
      ExcelView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.tv_scale_tip;
      TextView tvScaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ExcelFormBinding((FrameLayout) rootView, table, tvScaleTip);
    }
    // The missing id is reported by its resource name, for example one ending in tv_scale_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
