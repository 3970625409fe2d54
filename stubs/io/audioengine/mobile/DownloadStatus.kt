// Stand-in for the streaming audiobook SDK's DownloadStatus: where a chapter (or a whole title) stands in its download.
// Stored by name in the SDK's database.
package io.audioengine.mobile

enum class DownloadStatus {
    NOT_DOWNLOADED,
    QUEUED,
    DOWNLOADING,
    DOWNLOADED
}
