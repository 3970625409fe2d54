/*
 * Plays a book's chapters through a Media3 MediaController connected to MediaPlayerService, and
 * passes player events on to registered PlaybackStrategy listeners. The controller is built
 * asynchronously when the object is created. Until it is ready, playBook, seekToWindow, play and
 * setPlaybackSpeed record what was asked in fields, and onControllerReady replays them once the
 * controller arrives. playBook collects a chapter-to-URI map from GetChaptersUseCase, and
 * loadMediaItems turns each entry into a MediaItem carrying metadata extras. After release, the
 * next playBook reconnects, while pause, stop, seekTo, skipToNext, prepareAndPlay and
 * getMediaController assume a connected controller.
 */
package app.mediaplayer.strategy

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import mediaplayer.audio.SleepTimerAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import mediaplayer.helpers.SleepTimer
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.SortedMap
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import model.Chapter
import velvitro.reader_kotlin.ui.mediaplayer.service.MediaPlayerService
import timber.log.Timber
import usecase.GetChaptersUseCase

open class ExoPlayerStrategy(
    val context: Context,
    private val getChaptersUseCase: GetChaptersUseCase,
    private val isAudio: Boolean
) : PlaybackStrategy {
    /**
     * Assigned only in onControllerReady, so members that may run before connection check
     * isInitialized first.
     */
    private lateinit var mediaController: Player
    /**
     * Book-level index that playBook compares to skip reloading the same book; it is not the
     * player's media item index, which getWindowIndex reports.
     */
    private var currentIndex = 0
    private var playbackSpeed = 1f
    private val listeners = mutableListOf<PlaybackStrategy.Listener>()
    /**
     * Set by playBook when chapters arrive before a usable controller exists; onControllerReady
     * then loads the items and seeks to pendingIndex and pendingPosition.
     */
    private var pendingStart = false
    private var pendingIndex = 0
    private var playWhenReady = false
    private var pendingPosition = 0L
    private var bookTitle = ""
    private var author = ""
    private var coverUri = ""
    /**
     * Marks that release() ran; the field stays initialized, so playBook checks this flag to
     * decide whether to reconnect.
     */
    private var released = false
    /**
     * Maps each chapter to its URI; the keys' sorted order becomes the playlist order.
     */
    private var chapters = sortedMapOf<Chapter, String>()

    init {
        connectController()
    }

    /**
     * Called from init during construction, so an override runs before any subclass properties are
     * initialized.
     */
    open fun buildControllerFuture(): ListenableFuture<MediaController> =
        MediaController.Builder(
            context,
            SessionToken(
                context,
                ComponentName(context, MediaPlayerService::class.java)
            )
        ).buildAsync()

    private fun connectController() {
        val controllerFuture = buildControllerFuture()
        // directExecutor runs onControllerReady on whichever thread completes the future.
        controllerFuture.addListener(
            { onControllerReady(controllerFuture) },
            MoreExecutors.directExecutor()
        )
    }

    private fun onControllerReady(controllerFuture: ListenableFuture<MediaController>) {
        released = false
        // The future is already complete when this listener runs, so get() returns at once, or
        // throws if building the controller failed.
        mediaController = controllerFuture.get()
        mediaController.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (mediaItem != null) {
                    Timber.d("listener: ${mediaItem.mediaId}")
                    listeners.forEach { it.onMediaChanged(mediaItem.mediaId) }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.d("Player error: ${error.message}")
                Timber.d("listener: ${error.message}")
                listeners.forEach { it.onError(error.errorCode) }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                Timber.d("listener: position discontinuity ${newPosition.positionMs}")
                listeners.forEach { it.onPositionChanged(newPosition.positionMs) }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                Timber.d("listener: loading changed ${isLoading}")
                // Loading is reported only while not playing, so buffering during playback does
                // not show a loading state.
                listeners.forEach { it.onLoadingChanged(isLoading && !mediaController.isPlaying) }
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int,
            ) {
                Timber.d("listener: playwhenready changed ${playWhenReady}")
                // Reports the requested play state, not whether audio is actually playing.
                listeners.forEach { it.onPlayingChanged(playWhenReady) }
            }
        })
        if (pendingStart) {
            loadMediaItems(
                chapters.keys.map { it.toChapterItem(chapters) },
                bookTitle,
                author,
                coverUri,
                isAudio
            )
            mediaController.run {
                prepare()
                play()
                seekTo(pendingIndex, pendingPosition)
                setPlaybackSpeed(playbackSpeed)
                // Qualified because inside run an unqualified playWhenReady would resolve to the
                // Player's own property.
                if (this@ExoPlayerStrategy.playWhenReady) {
                    mediaController.play()
                }
            }
            pendingStart = false
        }
        // Fires after every successful connection, including reconnects started by playBook after
        // release.
        listeners.forEach { it.onReady() }
    }

    /**
     * Reads the whole file into an array sized from File.length with a single read call; a missing
     * file makes FileInputStream throw, and any IOException yields null.
     */
    private fun readFileBytes(path: String): ByteArray? {
        return try {
            val file = File(path)
            val length = file.length()
            val cover = ByteArray(length.toInt())
            BufferedInputStream(FileInputStream(file)).run {
                read(cover, 0, cover.size)
                close()
            }
            cover
        } catch (e: IOException) {
            null
        }
    }

    private fun loadMediaItems(
        mediaItems: List<PlaybackStrategy.ChapterItem>,
        title: String,
        author: String,
        coverUri: String,
        isAudio: Boolean
    ) {
        readFileBytes(coverUri).run {
            // Listeners receive the chapter list before the controller's playlist is replaced.
            listeners.forEach { it.onChaptersLoaded(mediaItems) }
            mediaController.run {
                // Clearing and then setting replaces the whole playlist, so items from a previous
                // book never remain.
                clearMediaItems()
                setMediaItems(mediaItems.map { chapter ->
                    val itemBuilder = MediaItem.Builder()
                    val metadataBuilder = MediaMetadata.Builder()
                        .setArtworkUri(Uri.parse(coverUri))
                        .setTitle(title)
                        .setTrackNumber(chapter.order)
                        .setArtist(author)
                        .setAlbumTitle(title)
                        .setExtras(
                            Bundle().apply {
                                putString("URI", chapter.uri)
                                putString("RECORD_ID", chapter.recordId)
                                putString("LOAN_ID", chapter.loanId)
                                putString("NUBE_PLAYER_ID", chapter.nubePlayerId)
                                // The duration goes through whole seconds, so fractions are lost:
                                // 61500 ms becomes 61 s in toChapterItem and 61000 ms here.
                                putLong("DURATION", chapter.secondsLong * 1000)
                                putBoolean("IS_AUDIO", isAudio)
                            }
                        )
                    itemBuilder
                        .setMediaMetadata(metadataBuilder.build())
                        .setMediaId(chapter.id.toString())
                        .setTag(chapter.id.toString())
                        .build()
                })
            }
            mediaController.prepare()
        }
    }

    /**
     * True only when a controller exists and either the window differs or the position drifts by
     * more than 10100 ms. Before connection this is false; playBook also requires loaded media
     * items before returning early.
     */
    private fun shouldResetPosition(windowIndex: Int, positionMs: Long) =
        ::mediaController.isInitialized &&
            (windowIndex != getWindowIndex() || abs(positionMs - getCurrentPosition()) > 10100L)

    /**
     * getValue throws if this chapter is not a key of map; every caller passes keys taken from the
     * same map.
     */
    private fun Chapter.toChapterItem(map: SortedMap<Chapter, String>) =
        PlaybackStrategy.ChapterItem(
            uri = map.getValue(this),
            title = title,
            id = index,
            loanId = loanId,
            recordId = recordId,
            nubePlayerId = nubePlayerId,
            secondsLong = duration / 1000,
            order = trackNumber,
            part = volume,
        )

    override fun getPosition(): Long {
        return if (::mediaController.isInitialized) mediaController.currentPosition else 0L
    }

    /**
     * Prepares the player and moves to the default position of the current item, without calling
     * play.
     */
    override fun prepareAndPlay() {
        mediaController.run {
            prepare()
            seekToDefaultPosition()
        }
    }

    override fun getPlaybackSpeed(): Float {
        return if (::mediaController.isInitialized) mediaController.playbackParameters.speed else 1f
    }

    /**
     * contentPosition, unlike currentPosition in getPosition, gives the position in the main
     * content even while an ad plays.
     */
    override fun getCurrentPosition(): Long {
        return if (::mediaController.isInitialized) mediaController.contentPosition else 0L
    }

    override fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * While unconnected or waiting for a pending start, only the target is stored; any exception
     * thrown by seekTo is ignored.
     */
    override fun seekToWindow(windowIndex: Int, positionMs: Long) {
        if (!::mediaController.isInitialized || pendingStart) {
            Timber.d("seek to pending: $windowIndex $positionMs")
            this.pendingIndex = windowIndex
            this.pendingPosition = positionMs
            return
        }
        mediaController.prepare()
        try {
            Timber.d("seek to: $windowIndex $positionMs")
            mediaController.run {
                seekTo(windowIndex, positionMs)
            }
        } catch (_: Exception) {

        }
    }

    override fun getDuration(): Long {
        // C.TIME_UNSET means the duration is not known yet, and 0 is returned then.
        return if (::mediaController.isInitialized && mediaController.duration != C.TIME_UNSET) mediaController.duration else 0L
    }

    override fun getBufferedPosition(): Long {
        return if (::mediaController.isInitialized) mediaController.bufferedPosition else 0L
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
        this.bookTitle = bookTitle
        this.author = author
        this.coverUri = coverUri
        // Example: same index, a connected controller with items, the same window and a drift of
        // 5000 ms. The player keeps its state and listeners only get the chapters again; a drift
        // of 10200 ms goes on to a full reload.
        if (index == getCurrentIndex() && ::mediaController.isInitialized &&
            mediaController.mediaItemCount > 0 && !shouldResetPosition(windowIndex, positionMs)) {
            listeners.forEach { it.onChaptersLoaded(chapters.keys.map { c -> c.toChapterItem(chapters) }) }
            return
        }
        setCurrentIndex(index)
        // runBlocking blocks the calling thread until the chapters flow completes, and each
        // emission replaces chapters and loads them again.
        runBlocking {
            getChaptersUseCase(recordId).collect { chapters ->
                this@ExoPlayerStrategy.chapters = chapters
                // An uninitialized but unreleased controller means the first connection from init
                // is still in progress, so only the pending state is set.
                if (!::mediaController.isInitialized || released) {
                    if (released) {
                        connectController()
                    }
                    pendingStart = true
                    pendingIndex = windowIndex
                    pendingPosition = positionMs
                } else {
                    // Connected path: load the items, then seek, then play, in that order, so the
                    // seek targets the new playlist.
                    loadMediaItems(chapters.keys.map { it.toChapterItem(chapters) }, bookTitle, author, coverUri, isAudio)
                    seekToWindow(windowIndex, positionMs)
                    play()
                }
            }
        }
    }

    override fun skipToNext() {
        mediaController.run {
            prepare()
            seekToNext()
        }
    }

    /**
     * Clearing the items sets mediaItemCount to 0, so the next playBook reloads even for index 0.
     */
    override fun stopAndReset() {
        SleepTimer.stop(true)
        if (::mediaController.isInitialized) {
            mediaController.run {
                clearMediaItems()
                stop()
            }
        }
        setCurrentIndex(0)
    }

    /**
     * A late listener is given the already loaded chapters at once, so it does not wait for the
     * next load.
     */
    override fun addListener(listener: PlaybackStrategy.Listener) {
        listeners.add(listener)
        if (chapters.isNotEmpty()) {
            listener.onChaptersLoaded(chapters.keys.map { it.toChapterItem(chapters) })
        }
    }

    override fun removeListener(listener: PlaybackStrategy.Listener) {
        listeners.remove(listener)
    }

    override fun getMediaController(): Player {
        return mediaController
    }

    /**
     * A negative currentMediaItemIndex, or no controller yet, is reported as 0.
     */
    override fun getWindowIndex(): Int {
        if (!::mediaController.isInitialized) return 0
        return mediaController.run {
            if (currentMediaItemIndex >= 0) {
                mediaController.currentMediaItemIndex
            } else 0
        }
    }


    override fun pause() {
        mediaController.pause()
    }

    override fun play() {
        if (::mediaController.isInitialized) {
            mediaController.play()
        } else {
            // onControllerReady reads this only when a pending start is replayed.
            playWhenReady = true
        }
    }

    /**
     * Stops and clears first, then releases the controller; setting released makes the next
     * playBook connect a new one.
     */
    override fun release() {
        stopAndReset()
        if (::mediaController.isInitialized) {
            mediaController.release()
        }
        released = true
    }

    override fun seekTo(positionMs: Long) {
        mediaController.seekTo(positionMs)
    }

    override fun setPlaybackSpeed(speed: Float) {
        // Stored so onControllerReady can apply the speed if it was set before connection.
        playbackSpeed = speed
        if (::mediaController.isInitialized) {
            mediaController.setPlaybackSpeed(speed)
        }
    }

    override fun stop() {
        mediaController.stop()
    }

    override fun isPlaying(): Boolean {
        return if (::mediaController.isInitialized) mediaController.isPlaying else false
    }

    /**
     * Open so a subclass can react to index changes; playBook and stopAndReset both change the
     * index through here.
     */
    open fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

}
