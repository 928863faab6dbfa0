/*
 * Connects DeleteView's annotated fields to the views in its content and routes clicks on both
 * buttons to its onClick method. bind returns an unbinder that does the lookups in its constructor
 * and keeps the two button views. Calling unbind clears the fields and the listeners, and a second
 * unbind throws.
 */
package com.tordevik.maketable.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordevik.maketable.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeleteView$$ViewBinder<T extends DeleteView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DeleteViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and both button views between bind and unbind; a null target marks the
   * bindings as cleared.
   */
  public static class DeleteViewUnbinder<T extends DeleteView> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener that the constructor put on but1.
     */
    private View view2131230879;

    private View view2131230880;

    public DeleteViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These lookups fail with the quoted description if the view is missing from the source,
      // rather than leaving the field null.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.textVel = finder.findRequiredViewAsType(source, R.id.text_vel, "field 'textVel'", TextView.class);
      view = finder.findRequiredView(source, R.id.but1, "field 'but1' and method 'onClick'");
      target.but1 = (Button) finder.castView(view, R.id.but1, "field 'but1'");
      this.view2131230879 = view;
      // The debouncing listener filters rapid repeated clicks before calling target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.but2, "field 'but2' and method 'onClick'");
      target.but2 = (Button) finder.castView(view, R.id.but2, "field 'but2'");
      this.view2131230880 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end makes a second call land here instead of touching fields that
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.textVel = null;
      target.but1 = null;
      target.but2 = null;

      this.view2131230879.setOnClickListener(null);
      this.view2131230879 = null;
      this.view2131230880.setOnClickListener(null);
      this.view2131230880 = null;

      this.target = null;
    }
  }
}
