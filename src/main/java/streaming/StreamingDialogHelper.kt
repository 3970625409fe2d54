package streaming

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.mediaplayer.strategy.PlayerFactory
import app.library.repository.SessionStore
import app.prefs.AppPreferences
import books.BookRecord
import books.BookStore
import downloader.DownloadRecordService
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent
import velvitro.reader.reader.base.view.intent.ReaderIntent
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import java.net.URLEncoder

/**
 * Opens a loan the member asked to read, listen to or watch: an ebook or PDF downloaded to the
 * device in the app's reader (ReaderViewActivity); an audiobook the server streams (its opened
 * checkout names its media) or a video the same way in the app's player (MediaPlayerActivity),
 * loaded into the player first; an audiobook lent through the streaming audiobook engine in the
 * same audio player, played by the engine's service (QuanerelPlayerService);
 * otherwise the title is streamed from the library's server in the cloud player
 * (NubePlayerActivity), which reads every format the library lends. [forceNubePlayer] is set when the loan must be streamed whatever the device holds (a title
 * the server streams only, or one with no stream of its own).
 */
class StreamingDialogHelper(
    private val activity: AppCompatActivity,
    private val tracker: AnalyticsTracker,
) : KoinComponent {

    private val preferences: AppPreferences by inject()

    private val downloads: DownloadRecordService by inject()

    private val sessions: SessionStore by inject()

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
        if (!forceNubePlayer && format == BookRecord.Format.AUDIOBOOK && !loan.licenseId.isNullOrBlank()) {
            openEnginePlayer(loan)
            return
        }
        if (!forceNubePlayer && (format == BookRecord.Format.AUDIOBOOK || format == BookRecord.Format.VIDEO) &&
            !loan.bookInfo?.mediaId.isNullOrBlank()) {
            openAudioPlayer(loan, format == BookRecord.Format.AUDIOBOOK)
            return
        }
        tracker.track(if (forceNubePlayer) "EVENT_OPEN_STREAMING_FORCED" else "EVENT_OPEN_STREAMING")
        NubeReaderIntent(activity, URLEncoder.encode(contentUrl(loan), "UTF-8")).start()
    }

    /**
     * The library's own stream (OCS) of the audiobook or video, or the streaming audiobook engine's
     * ([isQuanerel]): the player is given the book (its chapters, the chapter and position the loan
     * was left at), then its screen opens on it, the audio player or the video player.
     */
    private fun openAudioPlayer(loan: Loan, isAudio: Boolean, isQuanerel: Boolean = false) {
        val position = (loan.currentPosition ?: 0) * 1000L
        PlayerFactory(activity.applicationContext)
            .obtainPlayer(loan.id, isAudiobook = !isQuanerel, isQuanerel = isQuanerel, isFreeFile = false, isStreaming = true)
            .playBook(loan.recordId, loan.title, loan.author, loan.cover, loan.id, loan.currentChapter, position, isAudio)
        activity.startActivity(Intent(activity, MediaPlayerActivity::class.java).apply {
            putExtra(MediaPlayerActivity.RECORD_ID, loan.recordId)
            putExtra(MediaPlayerActivity.RECORD_TITLE, loan.title)
            putExtra(MediaPlayerActivity.RECORD_AUTHOR, loan.author)
            putExtra(MediaPlayerActivity.RECORD_COVER, loan.cover)
            putExtra(MediaPlayerActivity.IS_AUDIO, isAudio)
            if (isQuanerel) {
                putExtra(MediaPlayerActivity.IS_QUANEREL, true)
            } else {
                putExtra(MediaPlayerActivity.IS_OCS, true)
                putExtra(MediaPlayerActivity.NUBEPLAYER_ID, loan.bookInfo?.mediaId.orEmpty())
            }
            putExtra(MediaPlayerActivity.CHECKOUT_ID, loan.id)
            putExtra(MediaPlayerActivity.CHAPTER_NUM, loan.currentChapter)
            putExtra(MediaPlayerActivity.PROGRESS, position)
            putExtra(MediaPlayerActivity.LAST_USED_DATE, loan.lastReadDate)
        })
    }

    /**
     * An audiobook lent through the streaming audiobook engine (its opened checkout holds the
     * engine's licence): the engine is started on the member's session with it, then the book opens
     * in the audio player, played by the engine's service.
     */
    private fun openEnginePlayer(loan: Loan) {
        val session = sessions.getQuanerelSessionId(sessions.getUserId())
        if (!AudioEngine.initialized() || AudioEngine.getInstance()?.sessionId() != session) {
            AudioEngine.init(activity.applicationContext, session, LogLevel.VERBOSE)
        }
        openAudioPlayer(loan, isAudio = true, isQuanerel = true)
    }

    /** The address of the loan's content, with the member's token and the title the player shows. */
    private fun contentUrl(loan: Loan): String {
        val base = preferences.libraryUrl.trimEnd('/')
        return "$base/content/${loan.recordId}" +
            "?access_token=${URLEncoder.encode(preferences.otkToken, "UTF-8")}" +
            "&title=${URLEncoder.encode(loan.title, "UTF-8")}"
    }
}
