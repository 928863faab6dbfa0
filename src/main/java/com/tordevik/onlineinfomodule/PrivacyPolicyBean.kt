/*
 * Holds privacy policy text delivered to a ResultCallback; content may be null.
 */
package com.tordevik.onlineinfomodule

data class PrivacyPolicyBean(
    val content: String?
)
