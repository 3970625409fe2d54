package analytics

import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * Records the user's actions by name ("EVENT_NEW_COMMENT", ...) on the configured backend,
 * under the library (vendor) the user belongs to.
 */
class AnalyticsTracker(
    private val backend: AnalyticsBackend,
    private val context: Context,
) {

    /** Shares the backend of the tracker the app registered. */
    constructor(context: Context) : this(
        KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java).backend,
        context,
    )

    private var vendorName: String? = null
    private var userId: String? = null

    /** Set when a reader opens a title, so its reading progress is sent as it is tracked. */
    var isSyncEnabled: Boolean = false

    fun setVendorName(vendorName: String?) {
        this.vendorName = vendorName
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        backend.setUserId(userId)
    }

    fun trackEvent(event: String) {
        backend.trackEvent(category(), event)
    }

    fun track(event: String) = trackEvent(event)

    fun logEvent(event: String) = trackEvent(event)

    /** Records a failure as an ERROR event named by its message. */
    fun logError(error: Throwable) {
        backend.trackEvent(category(), "ERROR", error.message ?: error.javaClass.simpleName)
    }

    /**
     * Progress through an audiobook: the book is the event's name, the chapter joins the action,
     * the progress (0..100) is its value.
     */
    fun trackChapterProgress(
        bookId: String,
        bookTitle: String,
        chapterTitle: String,
        progress: Double,
        streaming: Boolean,
    ) {
        val action = (if (streaming) "AUDIO_STREAMING_PROGRESS" else "AUDIO_PROGRESS") + " " + chapterTitle
        backend.trackEvent(category(), action, "$bookId $bookTitle", progress.toFloat())
    }

    private var sessionStart = 0L

    /** A reading session begins (a book opened or taken up again); [reading] says the member reads it. */
    fun startSession(reading: Boolean) {
        sessionStart = System.currentTimeMillis()
        if (reading) backend.trackEvent(category(), "READER_SESSION_START")
    }

    /** The reading session ends; its length in seconds is its value. */
    fun endSession() {
        if (sessionStart == 0L) return
        backend.trackEvent(category(), "READER_SESSION_END", userId.orEmpty(), ((System.currentTimeMillis() - sessionStart) / 1000).toFloat())
        sessionStart = 0L
    }

    /** A page read in a book: the book is the event's label, the page its value. */
    fun trackPage(bookCode: String?, bookId: String?, state: app.model.BookState, context: Context) {
        backend.trackEvent(category(), "READER_PAGE", "${bookCode.orEmpty()} ${bookId.orEmpty()}", state.currentPage.toFloat())
    }

    /** The library's name, or the app's own when no library is known yet. */
    private fun category(): String =
        vendorName?.takeIf { it.isNotEmpty() } ?: context.applicationInfo.loadLabel(context.packageManager).toString()
}
