/*
 * Binds the activity_suggestion layout to a commit Button, two EditTexts and a back ImageButton
 * under a LinearLayout root. inflate builds the view tree and calls bind, which looks up the four
 * ids in order and throws on the first one absent. Callers therefore get either a complete binding
 * or an exception. The binding reads no text from the EditTexts and only holds references for the
 * caller.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etIphone;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Private; bind calls it only once all four lookups have returned views, so no field is null.
   */
  private ActivitySuggestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etContent, @NonNull EditText etIphone, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.etIphone = etIphone;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; parent, when present, supplies layout
    // params, and addView attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_iphone;
      EditText etIphone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIphone == null) {
        break missingId;
      }

      // The lookups run btnCommit, etContent, etIphone, ibBack, so a missing ib_back is reported
      // only when the other three exist.
      id = R.id.ib_back;
      ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      return new ActivitySuggestionBinding((LinearLayout) rootView, btnCommit, etContent, etIphone,
          ibBack);
    }
    // getResourceName turns the failing int id into its full resource name for the message, in the
    // form package:id/et_iphone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
