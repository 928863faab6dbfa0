/*
 * Connects a DeleteActivity to its layout. bind creates an unbinder whose constructor looks up the
 * required views, stores them in the activity's recycler_word and title fields, and routes clicks
 * on one view to OnClick. unbind reverses this and may run only once.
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

public class DeleteActivity$$ViewBinder<T extends DeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DeleteActivityUnbinder(target, finder, source);
  }

  public static class DeleteActivityUnbinder implements Unbinder {
    protected DeleteActivity target;

    /**
     * Kept so that unbind can detach the listener it set.
     */
    private View view2131230834;

    public DeleteActivityUnbinder(final DeleteActivity target, Finder finder, Object source) {
      this.target = target;

      target.recycler_word = finder.findRequiredViewAsType(source, 2131231484, "field 'recycler_word'", RecyclerView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      // Clicks pass through a debouncing listener, so rapid repeat taps do not call OnClick
      // several times.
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
      DeleteActivity target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recycler_word = null;
      target.title = null;

      view2131230834.setOnClickListener(null);
      view2131230834 = null;

      this.target = null;
    }
  }
}
