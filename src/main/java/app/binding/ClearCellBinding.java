/*
 * View binding for the layout shared by the operations panels. inflate() builds the view tree and
 * passes its root to bind(). bind() finds six required children by id and stores them in final
 * fields. If any one is absent, binding stops with an exception that names that id, so a layout
 * edit that drops one of these views fails at bind time, not at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ml.androidexcelviewall.R;

/**
 * Holds the views of fragment_operations, the layout every operations panel shares.
 */
public final class ClearCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Like the other public fields, this is set once by bind() and never changes for the life of the
   * binding.
   */
  public final ImageView ivBack;

  public final RecyclerView rvBtns;

  public final RecyclerView rvRichTitle;

  public final RecyclerView rvSquareTypeArea;

  public final NestedScrollView svContent;

  public final TextView tvMainTitle;

  private ClearCellBinding(LinearLayout rootView, ImageView ivBack, RecyclerView rvBtns, RecyclerView rvRichTitle, RecyclerView rvSquareTypeArea, NestedScrollView svContent, TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvBtns = rvBtns;
    this.rvRichTitle = rvRichTitle;
    this.rvSquareTypeArea = rvSquareTypeArea;
    this.svContent = svContent;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ClearCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets the inflater build layout params from it. Any
   * attaching is then done by addView below.
   */
  public static ClearCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClearCellBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so the first null lookup breaks out of the block with
    // id still naming the missing view. Only when all six are found does the block return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_btns;
      RecyclerView rvBtns = ViewBindings.findChildViewById(rootView, id);
      if (rvBtns == null) {
        break missingId;
      }

      id = R.id.rv_rich_title;
      RecyclerView rvRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvRichTitle == null) {
        break missingId;
      }

      id = R.id.rv_square_type_area;
      RecyclerView rvSquareTypeArea = ViewBindings.findChildViewById(rootView, id);
      if (rvSquareTypeArea == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new ClearCellBinding((LinearLayout) rootView, ivBack, rvBtns, rvRichTitle, rvSquareTypeArea, svContent, tvMainTitle);
    }
    // getResourceName turns the last id tried into its full resource name. For example, a missing
    // tv_main_title is reported under that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
