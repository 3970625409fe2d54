package streaming

import analytics.AnalyticsTracker
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent
import java.net.URLEncoder

/**
 * Opens a loan the member asked to read, listen to or watch: the title is streamed from the
 * library's server in the cloud player (NubePlayerActivity), which reads every format the library
 * lends. [forceNubePlayer] is set when the loan must be streamed whatever the device holds (a title
 * the server streams only, or one with no stream of its own).
 */
class StreamingDialogHelper(
    private val activity: AppCompatActivity,
    private val tracker: AnalyticsTracker,
) : KoinComponent {

    private val preferences: AppPreferences by inject()

    fun openLoan(loan: Loan, forceNubePlayer: Boolean) {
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
