/*
 * Stores two navigation callbacks in static fields. setCallbacks replaces both together and the
 * getters return them; both stay null until setCallbacks is called.
 */
package com.tordevik.login;

import h7.NavigateCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginNavigator {
    @Nullable
    private static NavigateCallback injectGoPrivacy;
    @Nullable
    private static NavigateCallback injectGoUserAgreement;

    @NotNull
    public static final LoginNavigator INSTANCE = new LoginNavigator();

    /**
     * Either argument may be null, and each call overwrites both earlier callbacks.
     */
    public static final void setCallbacks(NavigateCallback goPrivacy, NavigateCallback goUserAgreement) {
        injectGoPrivacy = goPrivacy;
        injectGoUserAgreement = goUserAgreement;
    }

    @Nullable
    public final NavigateCallback getInjectGoPrivacy() {
        return injectGoPrivacy;
    }

    @Nullable
    public final NavigateCallback getInjectGoUserAgreement() {
        return injectGoUserAgreement;
    }
}
