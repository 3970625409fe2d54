// Stand-in for the streaming audiobook SDK's DownloadEngine: the app's door to the SDK's downloads: where they go,
// the check of stored downloads at start, the downloads' events, and what is stored of a title (its chapters and
// status, each read once).
package io.audioengine.mobile

import org.koin.core.component.inject
import rx.Observable

class DownloadEngine(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent() {

    private val persistenceEngine: PersistenceEngine by inject()
    private val storageManager: StorageManager by inject()
    private val downloadEventBus: DownloadEventBus by inject()

    fun setDownloadRoot(path: String) {
        storageManager.setDownloadRoot(path)
    }

    fun verifyDownloads() {
        for (contentId in persistenceEngine.contentIds()) {
            storageManager.verifyDownload(contentId)
        }
    }

    fun allEvents(): Observable<DownloadEvent> {
        return downloadEventBus.toObserverable()
    }

    fun getChapters(contentId: String): Observable<List<Chapter>> {
        return persistenceEngine.getChapters(contentId).take(1)
    }

    fun getStatus(contentId: String): Observable<DownloadStatus> {
        return persistenceEngine.getStatus(contentId).take(1)
    }
}
