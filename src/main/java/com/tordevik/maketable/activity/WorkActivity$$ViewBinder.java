/*
 * Wires WorkActivity's title and recycler_word views and its back-button click through
 * ButterKnife's Finder, and undoes all of it on unbind.
 */
package com.tordevik.maketable.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordevik.maketable.R;

public class WorkActivity$$ViewBinder<T extends WorkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityBinding(target, finder, source);
  }

  public static class ActivityBinding implements Unbinder {
    protected WorkActivity target;

    private View view2131230834;

    /**
     * All three views are looked up as required, so a layout lacking any of these ids fails here.
     * The back view is kept so that unbind can detach its listener.
     */
    public ActivityBinding(final WorkActivity target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recycler_word = finder.findRequiredViewAsType(source, R.id.recycler_word, "field 'recycler_word'", RecyclerView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
      view2131230834 = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // one tap burst runs OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      WorkActivity target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycler_word = null;
      target.title = null;

      view2131230834.setOnClickListener(null);
      view2131230834 = null;

      this.target = null;
    }
  }
}
