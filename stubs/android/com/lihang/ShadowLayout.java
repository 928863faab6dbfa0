/*
 * Stand-in for com.lihang.ShadowLayout (lihangleo2/ShadowLayout), which no registry here serves.
 * A FrameLayout that, when the layout gives it no background, draws a plain white rounded card
 * with an elevation shadow. No own attributes: the app's layouts set only android:* ones.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        if (getElevation() == 0f) setElevation(3 * density);
    }
}
