/*
 * Wires PreviewActivity's annotated views: it finds fanhui, fenxing and bannerContainer in the
 * given source, stores them on the activity and routes clicks on the first two to its onClick.
 * unbind later clears the fields and listeners again.
 */
package com.tordevik.maketable.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordevik.maketable.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PreviewUnbinder(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so unbind can detach exactly what the constructor
   * attached.
   */
  public static class PreviewUnbinder implements Unbinder {
    protected PreviewActivity target;

    private View view2131231047;

    private View view2131231048;

    public PreviewUnbinder(final PreviewActivity target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names the field and method in the error raised when the view is absent
      // from the layout.
      view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onClick'");
      target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
      view2131231047 = view;
      // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fenxing, "field 'fenxing' and method 'onClick'");
      target.fenxing = finder.castView(view, R.id.fenxing, "field 'fenxing'");
      view2131231048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.bannerContainer = finder.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      PreviewActivity target = this.target;
      // Target is nulled at the end, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fanhui = null;
      target.fenxing = null;
      target.bannerContainer = null;

      view2131231047.setOnClickListener(null);
      view2131231047 = null;
      view2131231048.setOnClickListener(null);
      view2131231048 = null;

      this.target = null;
    }
  }
}
