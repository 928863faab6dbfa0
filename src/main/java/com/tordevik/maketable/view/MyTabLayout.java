/*
 * A TabLayout that overrides the minimum width its scrollable tabs use with a value from
 * resources. Every constructor calls updateScrollableTabMinWidth after super, which writes the
 * dimension into TabLayout's private field through reflection.
 */
package com.tordevik.maketable.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.tordevik.maketable.R;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";

    private static final int TabViewNumber = 8;

    public MyTabLayout(Context context) {
        super(context);
        updateScrollableTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateScrollableTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateScrollableTabMinWidth();
    }


    public final void updateScrollableTabMinWidth(){
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int newValue=(int) getResources().getDimension(R.dimen.table_tab_minWidth);

        try {
            // The field is looked up on TabLayout itself, because getDeclaredField does not search
            // superclasses from the subclass. If the field is missing or cannot be written, the
            // error is printed and the default minimum width stays in effect.
            Field field=TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this,newValue);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


}
