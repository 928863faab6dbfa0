/*
 * Index 0 of FontColorView holds R$attr.textColor, matching FontColorView_textColor.
 */
package com.tordevik.maketable;

public final class R$styleable {
    public static final int[] FontColorView = {2130904355};
    public static final int FontColorView_textColor = 0;

    private R$styleable() {
    }
}
