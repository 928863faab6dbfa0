/*
 * View binding for the sheet strip layout. inflate() builds the view and bind() finds the add
 * button and the tab list by id. A missing child stops binding with an exception that names it.
 */
package app.binding;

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
 * Holds the sheet tab list and the add button of fragment_sheet.
 */
public final class FragmentSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSheetAdd;

  public final RecyclerView rvSheet;

  private FragmentSheetBinding(LinearLayout rootView, ImageView ivSheetAdd, RecyclerView rvSheet) {
    this.rootView = rootView;
    this.ivSheetAdd = ivSheetAdd;
    this.rvSheet = rvSheet;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation, and the view is attached only when asked. A
   * null parent with attachToParent true would fail in addView.
   */
  public static FragmentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run add button first, then the list. The first null leaves the labelled block with id
   * naming that view, so only a layout containing both yields a binding.
   */
  public static FragmentSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sheet_add;
      ImageView ivSheetAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetAdd == null) {
        break missingId;
      }

      id = R.id.rv_sheet;
      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSheet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new FragmentSheetBinding((LinearLayout) rootView, ivSheetAdd, rvSheet);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
