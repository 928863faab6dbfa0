/*
 * Connects a FavoratActivity to its layout. The unbinder's constructor finds the required recycler
 * view, stores it in recycler_word, and routes clicks on one view through a debouncing listener to
 * OnClick. unbind clears the field and the listener and may run only once; a second call throws
 * because target is already null.
 */
package com.tordevik.maketable.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FavoratActivity$$ViewBinder<T extends FavoratActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FavoratActivityUnbinder(target, finder, source);
  }

  public static class FavoratActivityUnbinder implements Unbinder {
    protected FavoratActivity target;

    /**
     * Held so that unbind can remove the click listener it installed.
     */
    private View view2131230834;

    public FavoratActivityUnbinder(final FavoratActivity target, Finder finder, Object source) {
      this.target = target;

      // Throws if the view is absent or is not a RecyclerView.
      target.recycler_word = finder.findRequiredViewAsType(source, 2131231484, "field 'recycler_word'", RecyclerView.class);
      view2131230834 = finder.findRequiredView(source, 2131230834, "method 'OnClick'");
      ((View) view2131230834).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      FavoratActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recycler_word = null;

      view2131230834.setOnClickListener(null);
      view2131230834 = null;

      this.target = null;
    }
  }
}
