package io.audioengine.mobile

import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(source: Source, private val body: ProgressResponseBody) : ForwardingSource(source) {
    var totalBytesRead: Long = 0
    var percentage: Int = 0
    var lastPercentage: Int = 0

    /**
     * On an unknown (-1) length the percentage is negative and the callback fires on every change.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0
        if (body.length != 0L) {
            percentage = (totalBytesRead * 100 / body.length).toInt()
        }
        // Fires when the whole percent changes and on the final -1 read that marks completion.
        // Once it reaches 100 it fires on every read.
        if (percentage != lastPercentage || percentage == 100 || bytesRead == -1L) {
            lastPercentage = percentage
            body.progressListener.update(body.download, body.chapter, totalBytesRead, body.length, bytesRead == -1L)
        }
        return bytesRead
    }
}
