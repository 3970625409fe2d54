// Stand-in for the streaming audiobook SDK's ProgressListener: told how far a chapter's download has read.
package io.audioengine.mobile

interface ProgressListener {
    fun update(download: Download, chapter: Chapter, bytesRead: Long, totalBytes: Long, done: Boolean)
}
