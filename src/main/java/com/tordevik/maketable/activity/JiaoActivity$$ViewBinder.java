/*
 * ButterKnife binder for JiaoActivity. It fills the four section layouts and the scroll view into
 * the activity's fields, and routes clicks on the share view to `onShare`. `unbind` reverses all
 * of this and may run only once per binder.
 */
package com.tordevik.maketable.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordevik.maketable.R;

public class JiaoActivity$$ViewBinder<T extends JiaoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new JiaoUnbinder<>(target, finder, source);
    }

    /**
     * Simple {@link Unbinder} that nulls out views and clears bindings.
     */
    public static class JiaoUnbinder<T extends JiaoActivity> implements Unbinder {
        protected T target;

        public JiaoUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // `findRequiredViewAsType` throws when the id is missing or has the wrong type; the
            // quoted text names the field in that error.
            target.jiaoLayout1 = finder.findRequiredViewAsType(source, R.id.j1, "field 'j_1'", LinearLayout.class);
            target.jiaoLayout2 = finder.findRequiredViewAsType(source, R.id.j2, "field 'j_2'", LinearLayout.class);
            target.jiaoLayout3 = finder.findRequiredViewAsType(source, R.id.j3, "field 'j_3'", LinearLayout.class);
            target.jiaoLayout4 = finder.findRequiredViewAsType(source, R.id.j4, "field 'j_4'", LinearLayout.class);
            target.scollview = finder.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ScrollView.class);
            View view;
            // The share view is also kept in `shareView`, so `unbind` can detach its listener
            // without looking it up again.
            view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
            shareView = view;
            // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap starts one
            // share, not two.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onShare();
                }
            });
        }

        private View shareView;

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means bindings were already cleared, so a second `unbind` throws
            // instead of silently repeating.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.jiaoLayout1 = null;
            target.jiaoLayout2 = null;
            target.jiaoLayout3 = null;
            target.jiaoLayout4 = null;
            target.scollview = null;
            shareView.setOnClickListener(null);
            shareView = null;
            this.target = null;
        }
    }
}
