/*
 * Binds the fontsize_view layout: a ShadowLayout root with one RecyclerView, fontSizeRecycler.
 * inflate creates the tree and passes it to bind. bind finds the recycler under the root and
 * builds the binding, or throws a NullPointerException carrying font_size_recycler's resource name
 * when it is absent.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FontsizeViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView fontSizeRecycler;

  private FontsizeViewBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView fontSizeRecycler) {
    this.rootView = rootView;
    this.fontSizeRecycler = fontSizeRecycler;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontsizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params. When attachToParent is true the
    // root is appended by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fontsize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsizeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.font_size_recycler;
      RecyclerView fontSizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeRecycler == null) {
        break missingId;
      }

      return new FontsizeViewBinding((ShadowLayout) rootView, fontSizeRecycler);
    }
    // The id is resolved to its full resource name so the message identifies the view by name
    // instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
