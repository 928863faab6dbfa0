/*
 * Encrypts strings with an RSA public key embedded as PEM text and returns Base64 ciphertext. Each
 * call to encrypt parses the key again through loadPublicKey and runs a single PKCS#1 v1.5 block,
 * so calls share no state.
 */
package com.tordevik.commonmodule.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtils {
    private val PUBLIC_KEY_PEM = """
        -----BEGIN PUBLIC KEY-----
        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqp+8e9sGdIHdEvKVtXQ1
        6vE1RRAtvduIt5tmJfSf4dcXYi3ktT26DjS8GTNEm5/BACFIKorI3U9z2gVLMf+T
        vjgqred9tRLc34sl2/oT6TAgDqytZpc4HBXtE6XoLWEMGkcnHRd3UHs6LoUZ/3Z4
        1RPKxNGiABmbQjxxJySDL+LSfhD4uaBhyu+7ejyR3Udte5ULgL3jFRT77LKO4Xsi
        eHLAmK5Qd3qKyT34H3B9oTgCNw5OepKAhRVsBgI2xloLNZxBDzcjEAgBrLBgeDgc
        5achH7EXMQs5FBILRDoNB9WnTgTSANHRmK2IvO8Z+oyhuWZ0iabLQQuQc7cIHHCf
        CwIDAQAB
        -----END PUBLIC KEY-----
    """.trimIndent()

    @JvmStatic
    fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey())
        // toByteArray uses UTF-8. PKCS#1 padding takes 11 bytes, so input longer than the key
        // length minus 11 bytes makes doFinal throw. NO_WRAP keeps the output on one line.
        return Base64.encodeToString(
            cipher.doFinal(plainText.toByteArray()),
            Base64.NO_WRAP
        )
    }

    fun loadPublicKey(): PublicKey {
        // Header, footer and all whitespace, including the newlines kept by trimIndent, are
        // removed so only the Base64 body is decoded.
        val keyBytes = Base64.decode(
            PUBLIC_KEY_PEM
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\\s".toRegex(), ""),
            Base64.DEFAULT
        )
        return KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(keyBytes))
    }
}
