/*
 * Binds the fragment_top_action_bar layout: a search text field and three icons, held as typed
 * fields under a LinearLayout root. inflate builds the tree without letting the inflater attach
 * it, optionally adds it to the parent by hand, and passes it to bind. bind resolves each of the
 * four views in turn and throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ml.androidexcelviewall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class TopActionBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText etSearch;

    public final ImageView ivRedo;

    public final ImageView ivSearch;

    public final ImageView ivUndo;

    public TopActionBarBinding(LinearLayout rootView, EditText etSearch,
                               ImageView ivRedo, ImageView ivSearch,
                               ImageView ivUndo) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivRedo = ivRedo;
    this.ivSearch = ivSearch;
    this.ivUndo = ivUndo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TopActionBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopActionBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view, which bind then casts to
    // LinearLayout; parent, if given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_top_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopActionBarBinding bind(View rootView) {
    // Looks up every required child view; the first one missing breaks out and is reported by its ID.
    int id;
    // Lookups run et_search, iv_redo, iv_search, iv_undo in that order, so if both iv_redo and
    // iv_undo are missing, the error names iv_redo.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      return new TopActionBarBinding((LinearLayout) rootView, etSearch, ivRedo, ivSearch, ivUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
