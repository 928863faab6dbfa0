/*
 * Wraps the my_documents_adapter_cloud_empty_view layout, whose only exposed view is its
 * RelativeLayout root. The binding therefore holds no child fields, and bind performs no child
 * lookups.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;

public final class MyDocumentsAdapterCloudEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MyDocumentsAdapterCloudEmptyViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsAdapterCloudEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsAdapterCloudEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_documents_adapter_cloud_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsAdapterCloudEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root. It throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws if the root is not a RelativeLayout.
    return new MyDocumentsAdapterCloudEmptyViewBinding((RelativeLayout) rootView);
  }
}
