/*
 * Holds string resource IDs for three activity titles, one constant per name.
 */
package com.tordevik.miretro;

public final class R$string {
    public static final int title_activity_pay = 2131755386;
    public static final int title_activity_test = 2131755387;
    public static final int title_activity_ttt = 2131755388;

    private R$string() {
    }
}
