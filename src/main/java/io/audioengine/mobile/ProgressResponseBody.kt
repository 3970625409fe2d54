/*
 * Wraps an OkHttp response body so that reading it reports progress. Content length and type are
 * passed through from the wrapped body. source() routes every read through ProgressSource, which
 * reports the bytes read against the length, along with the download and chapter, to the listener.
 */
package io.audioengine.mobile

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.Source

class ProgressResponseBody : ResponseBody {
    internal val length: Long
    private val responseBody: ResponseBody
    private var bufferedSource: BufferedSource? = null
    internal val progressListener: ProgressListener
    internal val download: Download
    internal val chapter: Chapter

    constructor(responseBody: ResponseBody, progressListener: ProgressListener, download: Download, chapter: Chapter) : super() {
        this.responseBody = responseBody
        this.progressListener = progressListener
        this.download = download
        this.chapter = chapter
        // Read once here so that ProgressSource can compute percentages without asking the wrapped
        // body again.
        length = responseBody.contentLength()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Built on first call and then reused, so every caller shares one buffer over one
        // ProgressSource and each byte is counted once.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource as BufferedSource
    }

    private fun source(source: Source): Source {
        return ProgressSource(source, this)
    }
}
