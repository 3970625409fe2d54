// Stand-in for the media decryptor library's client (outside code no registry serves): gives the bytes of one stretch
// of a media file, remote or on the device. The library server stand-in serves its media unencrypted, so the stretch
// is returned as read and the key is not used; no key is made or checked. Content the server refuses (HTTP 403/401:
// its licence routes, protected records) is refused here too, so protected media stays refused.
package app.alice

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.security.GeneralSecurityException

class AliceClient {

    /** The [length] bytes of the remote file [path] from [position] ([contentLength]: the whole file's size). */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptUrl(path: String, length: Long, position: Long, key: String, contentLength: Long): ByteArray {
        val end = minOf(position + length, contentLength) - 1
        if (end < position) return ByteArray(0)
        val connection = URL(path).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("Range", "bytes=$position-$end")
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw GeneralSecurityException("licence refused for $path")
            }
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP $code for $path")
            }
            connection.inputStream.use { input ->
                // A server that ignores the range sends the whole file: skip to the stretch asked for.
                if (code == HttpURLConnection.HTTP_OK) {
                    var skipped = 0L
                    while (skipped < position) {
                        val n = input.skip(position - skipped)
                        if (n <= 0) break
                        skipped += n
                    }
                }
                return readUpTo(input, end - position + 1)
            }
        } finally {
            connection.disconnect()
        }
    }

    /** The [length] bytes of the file [path] on the device from [position]. */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptFile(path: String, length: Long, position: Long, key: String): ByteArray {
        RandomAccessFile(File(path), "r").use { file ->
            val count = maxOf(0L, minOf(length, file.length() - position))
            val bytes = ByteArray(count.toInt())
            file.seek(position)
            file.readFully(bytes)
            return bytes
        }
    }

    private fun readUpTo(input: java.io.InputStream, count: Long): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        var left = count
        while (left > 0) {
            val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
            if (n < 0) break
            out.write(buffer, 0, n)
            left -= n
        }
        return out.toByteArray()
    }
}
