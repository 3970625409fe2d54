/*
 * Serves encrypted media to a Media3 player by decrypting it, from a network URL or a local file,
 * in chunks of at most 1280000 bytes held in memory. open records the DataSpec and decrypts the
 * first chunk, and read decrypts the next chunk whenever the buffered one is drained, so open must
 * come before read. The total length is resolved once and then cached. Network access depends on
 * connectivity and on the allowed connection types, and a failed decryption is retried before its
 * error is passed on.
 */
package app.player2

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlaybackException
import app.alice.Alice
import app.alice.AliceClient
import network.NetworkUtils
import settings.AppSettings
import app.reader.storage.AppUtils
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.GeneralSecurityException

class EncryptedDataSource(
    private var contentLength: Long,
    private val networkUtils: NetworkUtils,
    private val mobileAllowed: Boolean,
    private val wifiAllowed: Boolean,
    private val context: Context
) : DataSource {
    private var dataSpec: DataSpec? = null
    private var transferListener: TransferListener? = null
    /**
     * Counts consecutive failed attempts and is reset to 0 after each successful decryption.
     */
    private var retryCount = 0
    private val aliceClient: AliceClient = Alice.getAliceInstance()
    /**
     * Holds the decrypted bytes of the current chunk; read serves data from it until it is
     * drained.
     */
    private var ini: ByteArrayInputStream? = null
    /**
     * Index of the next chunk that read will decrypt, counted from dataSpec.position.
     */
    private var currentChunkId = 1

    /**
     * A negative contentLength means the length is unknown. A network length comes from the
     * connection's reported length, which can itself be -1. An IOException returns -1 without
     * caching it, so the next call tries again.
     */
    private fun resolveContentLength(path: String): Long {
        if (contentLength < 0) {
            if (AppUtils.isNetworkUrl(path)) {
                try {
                    contentLength = URL(path).openConnection().contentLength.toLong()
                } catch (e: IOException) {
                    return -1
                }
            } else {
                val file = File(path)
                contentLength = file.length()
            }
        }
        return contentLength
    }

    /**
     * Each open restarts chunk numbering. Chunk 0 is decrypted here at dataSpec.position, and read
     * continues from chunk 1.
     */
    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        currentChunkId = 1
        decryptChunk(dataSpec.uri.toString(), dataSpec.position)
        val total = resolveContentLength(dataSpec.uri.toString())
        // Returns the bytes left from the start position; for example, a 5000000-byte source
        // opened at 1000000 gives 4000000. An unknown length is returned as a negative value.
        return if (total < 0) total else total - dataSpec.position
    }

    /**
     * When the buffered chunk is drained, the next chunk starts at dataSpec.position + id * 1280000. For
     * example, with g = 500, chunk 2 starts at 2560500.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        val stream = ini
        if (stream == null || stream.available() == 0) {
            val dataSpec = dataSpec!!
            val id = currentChunkId
            val position = dataSpec.position + id * 1280000L
            decryptChunk(dataSpec.uri.toString(), position)
            currentChunkId++
        }
        val current = ini
        // A null stream means nothing was decrypted, so -1 signals end of input.
        return if (current == null) -1 else current.read(buffer, offset, readLength)
    }

    override fun addTransferListener(transferListener: TransferListener) {
        this.transferListener = transferListener
    }

    override fun getUri(): Uri {
        return dataSpec!!.uri
    }

    @Throws(IOException::class)
    override fun close() {
        ini?.close()
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return HashMap()
    }

    private fun decryptChunk(path: String, position: Long) {
        var position = position
        val encrypted: ByteArray
        // A position past the end is clamped to the end, so the check below skips decryption. The
        // drained stream is then kept, and its read returns -1.
        if (position > resolveContentLength(path)) {
            position = resolveContentLength(path)
        }

        try {
            // Decrypt at most one chunk, never past the end of the content
            val length = minOf(resolveContentLength(path) - position, 1280000L)

            // For example, with 3000000 bytes in total, position 2560000 decrypts only the last
            // 440000 bytes.
            if (position < resolveContentLength(path)) {
                ini?.close()
                if (AppUtils.isNetworkUrl(dataSpec!!.uri.toString())) {
                    if (!networkUtils.isConnected()) {
                        // ExoPlaybackException is neither an IOException nor a
                        // GeneralSecurityException, so both throws in this branch skip the retry
                        // handlers below.
                        throw ExoPlaybackException.createForUnexpected(RuntimeException("no internet error"), 0)
                    }
                    // Only a mobile connection with both flags off is refused.
                    if (wifiAllowed || mobileAllowed || !networkUtils.isMobileConnection()) {
                        encrypted = aliceClient.decryptUrl(
                            path,
                            length,
                            position,
                            AppSettings.getInstance(context).getDecryptKey(),
                            resolveContentLength(path)
                        )
                    } else {
                        throw ExoPlaybackException.createForUnexpected(RuntimeException("no wifi error"), 1)
                    }
                } else {
                    encrypted = aliceClient.decryptFile(
                        path,
                        length,
                        position,
                        AppSettings.getInstance(context).getDecryptKey()
                    )
                }
                ini = ByteArrayInputStream(encrypted)
                retryCount = 0
            } else {
                retryCount++
            }
        } catch (e: GeneralSecurityException) {
            // Each retry recurses with the same clamped position and shares retryCount, so the
            // error is thrown once retryCount passes 5.
            if (++retryCount <= 5) {
                decryptChunk(path, position)
            } else {
                if (ini != null) {
                    try {
                        ini?.close()
                        ini = null
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
                // Clearing the cached length makes the next call resolve it again.
                contentLength = -1
                e.printStackTrace()
                throw IOException(e)
            }
        } catch (e: IOException) {
            // Follows the same retry rule, but once the limit is reached the original IOException
            // is rethrown unchanged.
            if (++retryCount <= 5) {
                decryptChunk(path, position)
            } else {
                if (ini != null) {
                    try {
                        ini?.close()
                        ini = null
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
                contentLength = -1
                e.printStackTrace()
                throw e
            }
        }
    }

    companion object

}
