/*
 * Exposes a static init entry point that takes a context; its body performs no work.
 */
package com.tordevik.maketable.ad;

import android.content.Context;

public abstract class AdSdkInit {

    private static boolean sInit;

    public static void init(Context context) {
    }
}
