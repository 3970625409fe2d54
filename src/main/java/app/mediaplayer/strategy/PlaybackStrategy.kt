package app.mediaplayer.strategy

import androidx.media3.common.C
import androidx.media3.common.Player

/**
 * Common contract for each playback backend; PlayerFactory chooses which implementation to return.
 */
interface PlaybackStrategy {
    fun getPosition(): Long
    fun prepareAndPlay()
    fun getPlaybackSpeed(): Float
    fun getCurrentPosition(): Long
    /** The book (loan) the strategy holds, as playBook was given it. */
    fun getCurrentIndex(): Int
    fun seekToWindow(windowIndex: Int, positionMs: Long)
    fun getBufferedPosition(): Long
    fun playBook(recordId: String, bookTitle: String, author: String, coverUri: String, index: Int, windowIndex: Int, positionMs: Long, isAudio: Boolean)
    fun skipToNext()
    /** Stops playback and forgets the book, so a new one can be loaded. */
    fun stopAndReset()
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun getMediaController(): Player?
    fun getWindowIndex(): Int
    fun pause()
    fun play()
    fun release()
    fun seekTo(positionMs: Long)
    fun setPlaybackSpeed(speed: Float)
    fun stop()
    fun isPlaying(): Boolean

    /** The length of the chapter playing (milliseconds); 0 while it is not known. */
    fun getDuration(): Long =
        getMediaController()?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    /** Back to the previous chapter (or to the start of this one, as the player decides). */
    fun skipToPrevious() {
        getMediaController()?.seekToPrevious()
    }

    /**
     * Callbacks a strategy reports to its registered listeners.
     */
    interface Listener {
        fun onReady()
        fun onPositionChanged(pos: Long)
        fun onPlayingChanged(isPlaying: Boolean)
        fun onLoadingChanged(isLoading: Boolean)
        fun onMediaChanged(mediaId: String)
        fun onError(errorCode: Int)
        fun onChapterChanged(index: Int)
        fun onStopped()
        fun onChaptersLoaded(chapters: List<ChapterItem>)
    }

    /**
     * One playlist entry; unless given, part is 0 and isPlaying and isQuanerel are false.
     */
    data class ChapterItem(
        val uri: String,
        val title: String,
        val id: Int,
        val loanId: String,
        val recordId: String,
        val nubePlayerId: String,
        val secondsLong: Long,
        val order: Int,
        val part: Int = 0,
        val isPlaying: Boolean = false,
        val isQuanerel: Boolean = false
    )
}
