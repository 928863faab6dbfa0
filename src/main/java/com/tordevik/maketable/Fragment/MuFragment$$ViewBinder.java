/*
 * Binds MuFragment's table_recycler field to the RecyclerView with id table_recycler found in the
 * given source. The returned unbinder clears that field again.
 */
package com.tordevik.maketable.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordevik.maketable.R;

public class MuFragment$$ViewBinder<T extends MuFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MuFragment$$ViewBinder.ViewUnbinder(target, finder, source);
  }

  public static class ViewUnbinder implements Unbinder {
    protected MuFragment target;

    public ViewUnbinder(MuFragment target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or is not a RecyclerView; the string
      // names the field in that error.
      target.table_recycler = finder.findRequiredViewAsType(source, R.id.table_recycler, "field 'table_recycler'", RecyclerView.class);
    }

    @Override public void unbind() {
      // unbind may run only once; a second call throws because target was set to null by the
      // first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.table_recycler = null;

      // Dropping target releases the fragment so the unbinder no longer holds it.
      this.target = null;
    }
  }
}
