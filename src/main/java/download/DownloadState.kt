package download

/**
 * Where a title's download stands, as the bookshelf shows it.
 */
sealed class DownloadState {

    /** Downloaded to the device; [size] in bytes, 0 when unknown. */
    data class Downloaded(val size: Long = 0L) : DownloadState()

    /** Queued, not started yet. */
    class Pending : DownloadState() {
        override fun equals(other: Any?): Boolean = other is Pending
        override fun hashCode(): Int = Pending::class.hashCode()
        override fun toString(): String = "Pending"
    }

    /** Being downloaded; [progress] in percent. */
    data class Downloading(val progress: Int) : DownloadState()

    object Failed : DownloadState()

    object Cancelled : DownloadState()

    object NotDownloaded : DownloadState()

    object Unknown : DownloadState()
}
