/*
 * Declares file downloading: queueing and transferring files from a URL, with progress reported to
 * a callback as a DownloadTask. It also covers pausing, resuming and cancelling jobs; moving,
 * renaming and deleting files; saving state by key; checksum checks; and status flags. Jobs are
 * identified by a String jobId in some members and a Long jobId in the transfer calls.
 */
package app.library.repository

import transfer.DownloadTask
import catalog.SyncItem
import java.io.File
import java.io.IOException

interface DownloadManager2 {
    val downloadDir: String

    // Core download operations
    fun enqueue(
        userId: String,
        libraryId: Int,
        source: String,
        start: Int,
        retries: Int,
        method: String,
        callback: (DownloadTask) -> Unit
    )
    fun getTask(bookmarkId: String, timestamp: Long): DownloadTask?
    suspend fun downloadFile(
        userId: String,
        sessionId: String,
        url: String,
        artifactId: Int,
        jobId: Long,
        startByte: Long,
        isTemporary: Boolean,
        fileExists: Boolean,
        callback: (DownloadTask) -> Unit
    )

    /**
     * Takes the same arguments as downloadFile except startByte and fileExists, so it cannot be
     * told where to resume or whether a file is already there.
     */
    suspend fun downloadChunk(
        userId: String,
        sessionId: String,
        url: String,
        artifactId: Int,
        jobId: Long,
        isTemporary: Boolean,
        callback: (DownloadTask) -> Unit
    )

    // Download management
    fun pause(jobId: String?)
    fun resume()
    fun cancelOne(jobId: String?)
    fun cancelAll()
    fun createTask(jobId: String?, url: String?, totalBytes: Long, supportsRanges: Boolean): DownloadTask?

    // File operations
    fun moveFile(userId: String?, sessionId: String, source: String?)
    fun exists(path: String?): Boolean
    fun isDownloaded(id: String): Boolean
    fun delete(path: String)
    fun deleteFolder(path: String)
    fun rename(path: String?, newName: String?)
    fun resolveName(jobId: String): String
    fun encodeName(url: String): String

    // State management
    fun saveState(artifactId: String, baseUrl: String)
    fun saveValue(key: String, value: String)
    fun clearState(key: String)
    @Throws(IOException::class)
    fun createDownloadTask(
        jobId: String,
        url: String,
        urlHash: String,
        destPath: String,
        downloaded: Long,
        total: Int
    ): DownloadTask?
    fun saveMetadata(userId: String?, sessionId: String, sourceUrl: String)
    fun updateProgress(total: Int, completed: String, retries: Long)

    // Verification
    fun verify(bookmarkId: String?): Boolean
    /**
     * Returns a nullable checksum, so callers must handle null.
     */
    fun readChecksum(bookmarkId: String?): String?
    val isDownloading: Boolean
    val isPaused: Boolean
    val isCompleted: Boolean
    val isFailed: Boolean

    // Queue management
    fun addItem(item: SyncItem)
    fun removeItem(item: String)

    // File access
    val tempFile: File?
    val outputFile: File?

    val downloadPath: String
    val rootPath: String
}
