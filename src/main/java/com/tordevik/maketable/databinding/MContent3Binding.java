/*
 * Binds the m_content3 layout, whose RelativeLayout root holds a ShadowLayout from the com.lihang
 * library and two LinearLayouts. The inflate methods feed the inflated tree to bind, which
 * resolves each child once. Callers get either a binding with all three fields set or a
 * NullPointerException naming the first absent ID.
 */
package com.tordevik.maketable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.tordevik.maketable.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MContent3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's ShadowLayout, so the add_doc view in the layout must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShadowLayout addDoc;

  @NonNull
  public final LinearLayout recentDoc;

  @NonNull
  public final LinearLayout redDoc;

  private MContent3Binding(@NonNull RelativeLayout rootView, @NonNull ShadowLayout addDoc,
      @NonNull LinearLayout recentDoc, @NonNull LinearLayout redDoc) {
    this.rootView = rootView;
    this.addDoc = addDoc;
    this.recentDoc = recentDoc;
    this.redDoc = redDoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MContent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_content3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MContent3Binding bind(@NonNull View rootView) {
    int id;
    // The order add_doc, recent_doc, red_doc decides which missing ID is reported when several are
    // absent.
    missingId: {
      id = R.id.add_doc;
      ShadowLayout addDoc = ViewBindings.findChildViewById(rootView, id);
      if (addDoc == null) {
        break missingId;
      }

      id = R.id.recent_doc;
      LinearLayout recentDoc = ViewBindings.findChildViewById(rootView, id);
      if (recentDoc == null) {
        break missingId;
      }

      id = R.id.red_doc;
      LinearLayout redDoc = ViewBindings.findChildViewById(rootView, id);
      if (redDoc == null) {
        break missingId;
      }

      // The root itself is not looked up. It is cast to RelativeLayout, and the cast throws if the
      // root is another type.
      return new MContent3Binding((RelativeLayout) rootView, addDoc, recentDoc, redDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
