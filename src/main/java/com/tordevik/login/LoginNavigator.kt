package com.tordevik.login

import android.app.Activity

/**
 * Holds the privacy and user-agreement navigation callbacks as process-wide static state.
 */
object LoginNavigator {
    var injectGoPrivacy: ((Activity) -> Unit)? = null
        private set
    var injectGoUserAgreement: ((Activity) -> Unit)? = null
        private set

    /**
     * Replaces both callbacks together. Either may be null, and both getters return null until
     * this is called. Callers may name the arguments (onPrivacyPolicy =, onUserAgreement =) in
     * any order.
     */
    @JvmStatic
    fun setCallbacks(onPrivacyPolicy: ((Activity) -> Unit)?, onUserAgreement: ((Activity) -> Unit)?) {
        injectGoPrivacy = onPrivacyPolicy
        injectGoUserAgreement = onUserAgreement
    }
}
