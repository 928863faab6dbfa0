/*
 * Holds string resource IDs for two activity titles, one constant each.
 */
package com.tordevik.payaboutpage;

public final class R$string {
    public static final int title_activity_agreement = 2131755384;
    public static final int title_activity_all_reviews = 2131755385;

    private R$string() {
    }
}
