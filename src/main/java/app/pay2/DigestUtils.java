/*
 * Hashes bytes with MD5 and returns the digest as lowercase hex.
 */
package app.pay2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出小写十六进制字符串。
 */
public final class DigestUtils {

    public static String digest(byte[] data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking with 0xff and formatting with %02x gives two digits per byte. A 16-byte
                // MD5 therefore always yields 32 characters, and byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
