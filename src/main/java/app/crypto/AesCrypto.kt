/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, carried as Base64
 * strings without line breaks. encrypt prepends a fresh random 16-byte IV to the ciphertext, and
 * decrypt splits the decoded bytes at offset 16, so its input must come from encrypt with the same
 * key. Keys come from the constant string, a 128-bit KeyGenerator, or decodeKey, which reverses
 * encodeKey.
 */
package app.crypto

import android.util.Base64
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16  // 128位IV
    private const val KEY_SIZE = 128

    private val secureRandom = SecureRandom()

    @JvmStatic
    fun encrypt(content: String, key: SecretKey): String {
        val iv = ByteArray(IV_SIZE).apply { secureRandom.nextBytes(this) }
        val ivSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)

        val encrypted = cipher.doFinal(content.toByteArray(Charsets.UTF_8))

        // The IV goes first so decrypt finds it at a fixed offset. For a 5-byte input, padding
        // gives 16 cipher bytes, so the buffer holds 32 bytes and the Base64 string is 44
        // characters.
        val ivAndData = ByteBuffer.allocate(IV_SIZE + encrypted.size).apply {
            put(iv)
            put(encrypted)
        }

        return Base64.encodeToString(ivAndData.array(), Base64.NO_WRAP)
    }
    private const val FIXED_KEY = "YOUR_16_BYTE_KEY"
    // 固定key
    @JvmStatic
    fun encryptWithFixedKey(content: String): String {
        return encrypt(content, getFixedKey())
    }

    // 固定key
    fun getFixedKey(): SecretKey {
        // The key length is the constant's UTF-8 byte count. AES accepts only 16, 24 or 32 bytes,
        // and any other length makes cipher.init throw InvalidKeyException.
        val keyBytes = FIXED_KEY.toByteArray(Charsets.UTF_8)
        return SecretKeySpec(keyBytes, ALGORITHM)
    }

    fun generateKey2():SecretKey{
        val keyGen = KeyGenerator.getInstance(ALGORITHM)
        keyGen.init(KEY_SIZE)
        return keyGen.generateKey()
    }

    /**
     * 获取key的Base64编码
     */
    fun encodeKey(key: SecretKey): String {
        val keyBytes = key.encoded
        // encoded can be null for keys that do not expose raw bytes; then this throws instead of
        // returning a string.
        return keyBytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: throw IllegalStateException("获取失败")
    }

    /**
     * 从Base64字符串解码key
     */
    fun decodeKey(base64Key: String): SecretKey {
        val keyBytes = Base64.decode(base64Key, Base64.NO_WRAP)
        return SecretKeySpec(keyBytes, ALGORITHM)
    }

    @JvmStatic
    fun decrypt(encrypted: String, key: SecretKey): String {
        val allData = Base64.decode(encrypted, Base64.NO_WRAP)
        // Input that decodes to fewer than 16 bytes makes copyOfRange throw before any decryption.
        val iv = allData.copyOfRange(0, IV_SIZE)
        val encryptedData = allData.copyOfRange(IV_SIZE, allData.size)

        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)

        // A wrong key or altered data usually fails the padding check here and throws
        // BadPaddingException rather than returning text.
        val decrypted = cipher.doFinal(encryptedData)
        return String(decrypted, Charsets.UTF_8)
    }
}
