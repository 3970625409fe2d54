/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of a string
 * as the key and a fixed 16-byte IV.
 */
package app.keystore

import app.reader.storage.AppUtils
import java.nio.charset.StandardCharsets
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipherHelper {
    private val transformation = "AES/CBC/PKCS5Padding"
    private val algorithm = "AES"

    private fun zeroIv(): IvParameterSpec {
        val iv = ByteArray(16)
        Arrays.fill(iv, 0.toByte())
        return IvParameterSpec(iv)
    }

    fun decrypt(secretKey: String, msg: String?): String? {

        return try {
            val c = Cipher.getInstance(transformation)
            c.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8), algorithm), zeroIv())
            val decodedBytes = c.doFinal(AppUtils.base64Decode(msg))
            String(decodedBytes, StandardCharsets.UTF_8)
        } catch (ignore: Exception) {
            msg
        }

    }
}
