/*
 * Binds the personal info collection checklist fragment layout, a ConstraintLayout root whose one
 * required child is the rv_title_info RecyclerView. inflate creates the view tree and passes the
 * root to bind, which throws naming rv_title_info when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.my.infocollectionchecklist.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalInfoCollectionChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTitleInfo;

  public FragmentPersonalInfoCollectionChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTitleInfo) {
    this.rootView = rootView;
    this.rvTitleInfo = rvTitleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoCollectionChecklistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoCollectionChecklistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because the inflater would otherwise return the parent,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_personal_info_collection_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoCollectionChecklistBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so leaving this block always means rv_title_info was not found.
    missingId: {
      id = R.id.rv_title_info;
      RecyclerView rvTitleInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTitleInfo == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new FragmentPersonalInfoCollectionChecklistBinding((ConstraintLayout) rootView,
          rvTitleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
