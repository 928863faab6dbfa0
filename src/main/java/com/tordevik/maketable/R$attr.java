/*
 * Holds the one attribute ID, textColor, whose value R$styleable.FontColorView lists at index 0.
 */
package com.tordevik.maketable;

public final class R$attr {
    public static final int textColor = 2130904355;

    private R$attr() {
    }
}
