// Stand-in for the streaming audiobook SDK's MrCrypto: decrypts a downloaded chapter's bytes with the chapter's key
// (AES in counter mode under the SHA-256 of the key, so that any stretch of the file can be read on its own, as a
// player seeking needs). The stand-in makes no key: a chapter without its key from the service is not decrypted.
package io.audioengine.mobile

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class MrCrypto(private val context: Context, private val encryptionConfig: EncryptionConfig) {

    private val keySpec = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest(encryptionConfig.key.toByteArray(Charsets.UTF_8)), "AES"
    )

    /** Decrypts, in place, length bytes of the buffer that stood at this position of the file. */
    fun decrypt(buffer: ByteArray, offset: Int, length: Int, position: Long) {
        if (length <= 0) return
        val block = position / BLOCK
        val skip = (position % BLOCK).toInt()
        val iv = ByteArray(BLOCK)
        var counter = block
        for (i in BLOCK - 1 downTo BLOCK - 8) {
            iv[i] = (counter and 0xff).toByte()
            counter = counter ushr 8
        }
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
        if (skip > 0) cipher.update(ByteArray(skip))
        val plain = cipher.update(buffer, offset, length)
        System.arraycopy(plain, 0, buffer, offset, length)
    }

    companion object {
        private const val BLOCK = 16
    }
}
