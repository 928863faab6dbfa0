/*
 * Derives an AES key from a token and encrypts text with that key by delegating to AesCrypto.
 */
package app.crypto

import java.security.MessageDigest
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * 上传会员数据的加密：AesCrypto（16 字节 IV + AES/CBC/PKCS5，Base64），
 * 密钥由登录令牌派生：SHA-256(token) 的前 16 字节。
 */
object CryptoUtil {
    @JvmStatic
    fun encrypt(content: String, key: SecretKey): String = AesCrypto.encrypt(content, key)

    @JvmStatic
    fun deriveKey(token: String): SecretKey {
        val digest = MessageDigest.getInstance("SHA-256").digest(token.toByteArray(Charsets.UTF_8))
        // copyOf(16) keeps the first 16 of SHA-256's 32 bytes, giving a 128-bit AES key. The same
        // token always yields the same key.
        return SecretKeySpec(digest.copyOf(16), "AES")
    }
}
