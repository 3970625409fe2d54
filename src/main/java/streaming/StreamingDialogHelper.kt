package streaming

import analytics.AnalyticsTracker
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import books.BookRecord
import books.BookStore
import downloader.DownloadRecordService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent
import velvitro.reader.reader.base.view.intent.ReaderIntent
import java.net.URLEncoder

/**
 * Opens a loan the member asked to read, listen to or watch: an ebook or PDF downloaded to the
 * device in the app's reader (ReaderViewActivity); otherwise the title is streamed from the
 * library's server in the cloud player (NubePlayerActivity), which reads every format the library
 * lends. [forceNubePlayer] is set when the loan must be streamed whatever the device holds (a title
 * the server streams only, or one with no stream of its own).
 */
class StreamingDialogHelper(
    private val activity: AppCompatActivity,
    private val tracker: AnalyticsTracker,
) : KoinComponent {

    private val preferences: AppPreferences by inject()

    private val downloads: DownloadRecordService by inject()

    fun openLoan(loan: Loan, forceNubePlayer: Boolean) {
        // An ebook or PDF downloaded to the device opens in the app's own reader.
        val format = BookRecord.Format.values().firstOrNull { it.name == loan.format }
        if (!forceNubePlayer && (format == BookRecord.Format.EBOOK || format == BookRecord.Format.PDF) &&
            downloads.isDownloaded(loan.fullRecordId)) {
            val file = downloads.fileOf(loan.fullRecordId)
            val book = BookRecord(loan.fullRecordId, loan.id.toString(), format, filePath = file.absolutePath, fileSize = file.length())
            BookStore().saveBookRecord(book)
            ReaderIntent(activity, book, file.absolutePath, false).start()
            return
        }
        tracker.track(if (forceNubePlayer) "EVENT_OPEN_STREAMING_FORCED" else "EVENT_OPEN_STREAMING")
        NubeReaderIntent(activity, URLEncoder.encode(contentUrl(loan), "UTF-8")).start()
    }

    /** The address of the loan's content, with the member's token and the title the player shows. */
    private fun contentUrl(loan: Loan): String {
        val base = preferences.libraryUrl.trimEnd('/')
        return "$base/content/${loan.recordId}" +
            "?access_token=${URLEncoder.encode(preferences.otkToken, "UTF-8")}" +
            "&title=${URLEncoder.encode(loan.title, "UTF-8")}"
    }
}
