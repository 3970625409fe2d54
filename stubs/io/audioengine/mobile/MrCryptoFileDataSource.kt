// Stand-in for the streaming audiobook SDK's MrCryptoFileDataSource: the player's data source for a downloaded
// chapter: reads the chapter's file, decrypting it with MrCrypto under the key stored with it in the SDK's database
// (a file stored without a key is read as it is).
package io.audioengine.mobile

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class MrCryptoFileDataSource(
    private val context: Context,
    private val persistenceEngine: PersistenceEngine
) : BaseDataSource(false) {

    private var file: RandomAccessFile? = null
    private var uri: Uri? = null
    private var crypto: MrCrypto? = null
    private var position: Long = 0
    private var bytesRemaining: Long = 0
    private var opened = false

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        val source = File(dataSpec.uri.path ?: throw IOException("No file in ${dataSpec.uri}"))
        crypto = persistenceEngine.keyForPath(source.toURI().toString())?.let { MrCrypto(context, EncryptionConfig(it)) }
        val randomAccessFile = RandomAccessFile(source, "r")
        file = randomAccessFile
        position = dataSpec.position
        randomAccessFile.seek(position)
        bytesRemaining = if (dataSpec.length == C.LENGTH_UNSET.toLong()) randomAccessFile.length() - position else dataSpec.length
        if (bytesRemaining < 0) throw IOException("Position ${dataSpec.position} is past the end of $source")
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        val read = file!!.read(buffer, offset, minOf(bytesRemaining, length.toLong()).toInt())
        if (read == -1) return C.RESULT_END_OF_INPUT
        crypto?.decrypt(buffer, offset, read, position)
        position += read
        bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    @Throws(IOException::class)
    override fun close() {
        uri = null
        try {
            file?.close()
        } finally {
            file = null
            crypto = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }
}
