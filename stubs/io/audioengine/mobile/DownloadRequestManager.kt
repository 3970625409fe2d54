// Stand-in for the streaming audiobook SDK's DownloadRequestManager: what a Download tells as it goes (started,
// progress, chapter and title complete, paused, cancelled, failed) is kept in the SDK's database and sent on the
// DownloadEventBus to whoever follows the downloads (the playback side among them).
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context

class DownloadRequestManager(
    private val context: Context,
    private val audioEngineConfig: AudioEngineConfig,
    private val persistenceEngine: PersistenceEngine,
    private val storageManager: StorageManager,
    private val downloadEventBus: DownloadEventBus
) {

    fun send(event: DownloadEvent) {
        downloadEventBus.send(event)
    }

    fun downloadStarted(request: DownloadRequest, chapter: Chapter, chapterPercentage: Int, contentPercentage: Int) {
        val changes = ContentValues()
        changes.put("downloadStatus", DownloadStatus.DOWNLOADING.name)
        persistenceEngine.update(request.contentId, chapter, changes)
        send(DownloadEvent(request.id, false, DOWNLOAD_STARTED, "Download started.", Content(request.contentId),
            chapter, chapterPercentage, contentPercentage))
    }

    fun downloadComplete(download: Download, content: Content?, chapter: Chapter, chapterPercentage: Int, contentPercentage: Int) {
        send(DownloadEvent(download.request.id, false, CHAPTER_DOWNLOAD_COMPLETED, "Chapter download complete.",
            content, chapter, chapterPercentage, contentPercentage))
        if (persistenceEngine.getStatus(download.request.contentId).toBlocking().first() == DownloadStatus.DOWNLOADED) {
            send(DownloadEvent(download.request.id, false, CONTENT_DOWNLOAD_COMPLETED, "Content download complete.",
                content, chapter, 100, 100))
        }
    }

    fun downloadPaused(request: DownloadRequest, chapter: Chapter?) {
        send(DownloadEvent(request.id, false, DOWNLOAD_PAUSED, "Download paused.", Content(request.contentId), chapter))
    }

    fun downloadCancelled(request: DownloadRequest, content: Content?) {
        persistenceEngine.resetDownloadStatus(request.contentId)
        send(DownloadEvent(request.id, false, DOWNLOAD_CANCELLED, "Download cancelled.", content, null))
    }

    fun downloadFailed(event: DownloadEvent) {
        send(event)
    }

    companion object {
        const val DOWNLOAD_STARTED = 40000
        const val DOWNLOAD_PAUSED = 40001
        const val CHAPTER_DOWNLOAD_COMPLETED = 40002
        const val DOWNLOAD_CANCELLED = 40003
        const val CONTENT_DOWNLOAD_COMPLETED = 40006
    }
}
