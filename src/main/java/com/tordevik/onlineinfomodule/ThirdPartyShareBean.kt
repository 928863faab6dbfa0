/*
 * Holds the third-party sharing text returned by showThirdPartyShare; content may be null.
 */
package com.tordevik.onlineinfomodule

data class ThirdPartyShareBean(
    val content: String?
)
