/*
 * Drives playback in QuanerelPlayerService through the legacy media session API instead of a
 * media3 Player. A MediaBrowserCompat connects to the service. On connection a
 * MediaControllerCompat is built, the session callback is registered, and any playback that
 * PendingDataCollector stored while there was no controller gets prepared. Commands go out through
 * transport controls, and the callback turns session extras, metadata and playback states into
 * listener events for chapters, track changes, playing, loading, stop and error. playBook must
 * come first, because it connects the browser and fetches the loan that preparation reads.
 */
package app.mediaplayer.strategy

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.common.Player
import velvitro.reader.domain.bookshelf.Loan
import app.config.CheckoutsRepository
import kotlinx.coroutines.runBlocking
import velvitro.reader_kotlin.ui.mediaplayer.service.QuanerelPlayerService

/**
 * Playback strategy that drives QuanerelPlayerService through a MediaBrowserCompat connection and
 * a legacy MediaControllerCompat, forwarding session callbacks to registered listeners.
 */
class QuanerelStrategy(
    context: Context,
    private val checkoutsRepository: CheckoutsRepository,
) : PlaybackStrategy {

    /**
     * Null until the browser connects, and null again after stopAndReset; every command uses safe
     * calls, so any command sent while it is null is dropped.
     */
    internal var mediaController: MediaControllerCompat? = null

    /**
     * Session track number of the current chapter, taken from metadata; getWindowIndex returns it.
     */
    private var position: Long = 0
    /**
     * Chapter index set by playBook or setCurrentChapter and returned by getCurrentIndex, kept
     * apart from position.
     */
    private var currentChapter: Int = 0

    // Playback data kept until the media browser is connected
    internal var pendingPosition: Long = 0
    /**
     * Track number that arrived in metadata before the chapter list did; -1 means none is waiting.
     */
    private var pendingTrack: Long = -1
    /**
     * When not empty, PendingDataCollector has stored playback here for onConnected to prepare;
     * onConnected clears it once used.
     */
    internal var recordId = ""
    internal var chapterIndex = 0
    /**
     * Becomes true after the first chapter list arrives in extras; until then, track changes are
     * held in pendingTrack.
     */
    private var chaptersReady = false
    private var chapters: List<PlaybackStrategy.ChapterItem> = listOf()
    /**
     * Last speed requested; it goes into every prepare bundle and is applied again when playBook
     * resumes.
     */
    private var playbackSpeed: Float = 1.0f

    /**
     * Loan fetched by playBook; PendingDataCollector and the prepare bundle read the title,
     * author, cover and ids from it.
     */
    internal var loan: Loan? = null

    /**
     * A plain ArrayList, so a listener added twice is notified twice.
     */
    private val listeners = ArrayList<PlaybackStrategy.Listener>()

    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context,
        ComponentName(context, QuanerelPlayerService::class.java),
        object : MediaBrowserCompat.ConnectionCallback() {
            // This runs only after connect() succeeds, which is after construction, so callback is
            // already set even though it is declared further down.
            override fun onConnected() {
                val mediaController = MediaControllerCompat(
                    context,
                    mediaBrowser.sessionToken
                )
                this@QuanerelStrategy.mediaController = mediaController
                mediaController.registerCallback(callback)
                // Replays playback stored while disconnected; recordId is reset even when loan is
                // null, so a stored request is used at most once.
                if (recordId.isNotEmpty()) {
                    loan?.let { preparePlayback(it, recordId, chapterIndex, pendingPosition) }
                    recordId = ""
                }
            }

            override fun onConnectionSuspended() {
            }

            override fun onConnectionFailed() {
            }
        },
        null
    )

    /**
     * Sends all the data the service needs in one prepareFromMediaId call: recordId becomes the
     * media id, chapter goes under the chapters key and offset under position. With no controller
     * the call does nothing.
     */
    internal fun preparePlayback(loan: Loan, recordId: String, chapter: Int, offset: Long) {
        val bundle = Bundle().apply {
            putString("title", loan.title)
            putString("author", loan.author)
            putString("cover", loan.cover)
            putString("recordId", loan.recordId)
            putString("LoanId", loan.id.toString())
            putInt("chapters", chapter)
            putLong("position", offset)
            putFloat("speed", playbackSpeed)
        }
        mediaController?.transportControls?.prepareFromMediaId(recordId, bundle)
    }

    private val callback = object : MediaControllerCompat.Callback() {

        // The session publishes its chapter list as a parcelable array under the chapters key;
        // each entry becomes a ChapterItem tied to the current loan, with the entry's order used
        // as both id and order.
        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            if (extras != null) {
                val parcelables = extras.getParcelableArray("chapters")
                val chapterList =
                    parcelables?.toList() as List<QuanerelPlayerService.ChapterInfo>
                chapters = chapterList.map {
                    PlaybackStrategy.ChapterItem(
                        uri = "",
                        title = it.title,
                        id = it.order,
                        loanId = loan?.id?.toString().orEmpty(),
                        recordId = loan?.recordId.orEmpty(),
                        nubePlayerId = it.id,
                        secondsLong = it.duration,
                        order = it.order,
                        part = it.part,
                        isQuanerel = true
                    )
                }

                // A new chapter list resets the track, and listeners receive the list before any
                // chapter-change event.
                position = 0
                listeners.forEach { it.onChaptersLoaded(chapters) }

                chaptersReady = true
                // Example: metadata reports track 3 before extras arrive, so pendingTrack is 3;
                // here position becomes 3, listeners get onChapterChanged(3), and pendingTrack
                // returns to -1.
                if (pendingTrack != -1L) {
                    position = pendingTrack
                    listeners.forEach { it.onChapterChanged(position.toInt()) }
                    pendingTrack = -1L
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {

            if (metadata != null) {
                val track = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
                // Repeated metadata for the same track sends no event; while position is still 0,
                // a first track of 0 is skipped as well.
                if (track == position) return
                if (chaptersReady) {
                    position = track
                    listeners.forEach {
                        it.onChapterChanged(position.toInt())
                    }
                } else {
                    pendingTrack = track
                }
            }
        }

        // Dropping the browser connection here means a later playBook finds isConnected false and
        // connects again.
        override fun onSessionDestroyed() {
            mediaBrowser.disconnect()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Only these six states produce events; a null state or any other state code is
            // ignored.
            when (state?.state) {
                // Paused and playing both end loading, while buffering and connecting start it.
                PlaybackStateCompat.STATE_PAUSED -> {
                    listeners.forEach {
                        it.onPlayingChanged(false)
                        it.onLoadingChanged(false)
                    }
                }

                PlaybackStateCompat.STATE_PLAYING -> {
                    listeners.forEach {
                        it.onPlayingChanged(true)
                        it.onLoadingChanged(false)
                    }
                }

                PlaybackStateCompat.STATE_BUFFERING -> {
                    listeners.forEach {
                        it.onLoadingChanged(true)
                    }
                }

                PlaybackStateCompat.STATE_STOPPED -> {
                    listeners.forEach {
                        it.onStopped()
                    }
                }

                PlaybackStateCompat.STATE_CONNECTING -> {
                    listeners.forEach {
                        it.onLoadingChanged(true)
                    }
                }

                PlaybackStateCompat.STATE_ERROR -> {
                    listeners.forEach {
                        it.onError(state.errorCode)
                    }
                }
            }
        }
    }

    override fun getPosition(): Long {
        return mediaController?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0
    }

    override fun prepareAndPlay() {

        mediaController?.transportControls?.prepare()
        mediaController?.transportControls?.play()

    }

    /**
     * A missing controller and a reported speed of zero both yield 1.0, so callers never receive 0
     * or null.
     */
    override fun getPlaybackSpeed(): Float {
        val speed = mediaController?.playbackState?.playbackSpeed
        return if (speed == 0.0f || speed == null) {
            1.0f
        } else {
            speed
        }
    }

    override fun getCurrentPosition(): Long {
        return mediaController?.playbackState?.position ?: 0
    }

    override fun getCurrentIndex(): Int {
        return currentChapter
    }

    override fun getBufferedPosition(): Long {
        return mediaController?.playbackState?.bufferedPosition ?: 0
    }

    /**
     * Returns the session track number, not currentChapter.
     */
    override fun getWindowIndex(): Int {
        return position.toInt()
    }

    /**
     * Always null: control goes through the legacy transport controls instead.
     */
    override fun getMediaController(): Player? {
        return null
    }

    // This strategy holds no media3 Player, so the contract's defaults would reach none: the
    // duration and the skip back go to the session's own metadata and transport controls.
    override fun getDuration(): Long {
        return mediaController?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0
    }

    override fun skipToPrevious() {
        mediaController?.transportControls?.skipToPrevious()
    }


    override fun pause() {
        mediaController?.transportControls?.pause()
    }

    override fun play() {
        mediaController?.transportControls?.play()
    }

    override fun release() {
    }

    override fun seekTo(positionMs: Long) {
        mediaController?.transportControls?.seekTo(positionMs)
    }

    /**
     * windowIndex is sent as the queue item id, then positionMs is sent as the seek position.
     */
    override fun seekToWindow(windowIndex: Int, positionMs: Long) {
        mediaController?.transportControls?.skipToQueueItem(windowIndex.toLong())
        mediaController?.transportControls?.seekTo(positionMs)
    }

    /**
     * The speed is stored even when there is no controller, so the next prepare bundle and a
     * resume in playBook both carry it.
     */
    override fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        mediaController?.transportControls?.setPlaybackSpeed(speed)
    }

    override fun skipToNext() {
        mediaController?.transportControls?.skipToNext()
    }

    override fun stop() {
        mediaController?.transportControls?.stop()
    }

    /**
     * The callback is unregistered first so that no further session events reach listeners. After
     * that, listeners are cleared, the chapter resets to 0 and the browser disconnects, which
     * leaves the strategy ready for a new playBook.
     */
    override fun stopAndReset() {
        mediaController?.unregisterCallback(callback)
        // stop() runs before mediaController is set to null, so its call reaches the controller.
        stop()
        mediaController = null
        setCurrentChapter(0)
        listeners.clear()
        mediaBrowser.disconnect()
    }

    override fun playBook(
        recordId: String,
        bookTitle: String,
        author: String,
        coverUri: String,
        index: Int,
        windowIndex: Int,
        positionMs: Long,
        isAudio: Boolean
    ) {
        // connect() is asynchronous, so mediaController may still be null when the code below
        // runs; PendingDataCollector handles that case.
        if (!mediaBrowser.isConnected) {
            mediaBrowser.connect()
        }
        // runBlocking holds the calling thread until fetchLoan finishes and, in the else branch,
        // until the checkout collection finishes.
        runBlocking {
            loan = checkoutsRepository.fetchLoan(recordId)

            val currentId = loan?.bookInfo?.license?.id
            // Same chapter with a license that is still checked out: the existing session resumes
            // instead of being prepared again.
            if (currentChapter == index && currentId != null && checkoutsRepository.isCheckedOut(
                    currentId
                )
            ) {
                mediaController?.transportControls?.play()
                mediaController?.transportControls?.setPlaybackSpeed(playbackSpeed)
            } else {
                setCurrentChapter(index)
                // With no license nothing is prepared, although currentChapter has already
                // changed.
                val licenseRequest = loan?.bookInfo?.license ?: return@runBlocking
                // Each emission of the checkout flow hands windowIndex and positionMs to the
                // collector, which either prepares playback or stores it for onConnected.
                checkoutsRepository.observeCheckout(licenseRequest.id).collect(
                    PendingDataCollector(
                        this@QuanerelStrategy,
                        licenseRequest,
                        windowIndex,
                        positionMs
                    )
                )
            }
        }
    }

    /**
     * A listener added after chapters have loaded receives the current list at once; an empty list
     * is not replayed.
     */
    override fun addListener(listener: PlaybackStrategy.Listener) {
        listeners.add(listener)
        if (chapters.isNotEmpty()) {
            listener.onChaptersLoaded(chapters)
        }
    }

    override fun removeListener(listener: PlaybackStrategy.Listener) {
        listeners.remove(listener)
    }

    override fun isPlaying(): Boolean {
        return mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
    }

    /**
     * Only updates the stored index; nothing is sent to the session.
     */
    fun setCurrentChapter(index: Int) {
        currentChapter = index
    }
}
