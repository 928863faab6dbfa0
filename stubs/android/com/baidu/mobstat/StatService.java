/*
 * Stand-in for Baidu Mobile Stats (com.baidu.mobstat:mtj-sdk). The registry serves the SDK, but its
 * old bytecode fails the JVM's verifier once Robolectric instruments it (VerifyError: expecting a
 * stackmap frame in StatService), so the app runs with this instead. It keeps whether the user
 * authorized collection and whether stats were started; there is no stats service to send to here.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;
    private static boolean started;

    public static void setAuthorizedState(Context context, boolean authorizedByUser) {
        authorized = authorizedByUser;
    }

    public static void start(Context context) {
        started = true;
    }
}
