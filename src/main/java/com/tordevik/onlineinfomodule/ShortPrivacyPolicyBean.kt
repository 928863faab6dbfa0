/*
 * Holds the short privacy summary text returned by showPrivacySummary; content may be null.
 */
package com.tordevik.onlineinfomodule

data class ShortPrivacyPolicyBean(
    val content: String?
)
