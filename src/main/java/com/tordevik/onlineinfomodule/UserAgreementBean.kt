/*
 * Holds the user agreement text returned by showUserAgreement; content may be null.
 */
package com.tordevik.onlineinfomodule

data class UserAgreementBean(
    val content: String?
)
