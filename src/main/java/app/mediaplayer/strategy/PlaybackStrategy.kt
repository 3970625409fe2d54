package app.mediaplayer.strategy

import androidx.media3.common.MediaItem

/**
 * Common contract for each playback backend; PlayerFactory chooses which implementation to return.
 */
interface PlaybackStrategy {
    fun prepare()
    fun getPlaybackSpeed(): Float
    fun getCurrentPosition(): Long
    fun getMediaId(): Int
    fun playTrack(index: Int, position: Long)
    fun getBufferedPosition(): Long
    fun load(bookTitle: String, author: String, coverUri: String, bookId: String, catalog: Int, recordId: Int, position: Long, willPlay: Boolean)
    fun unbind()
    fun resetPlayer()
    fun addListener(listener: Listener?)
    fun removeListener(listener: Listener?)
    fun getMediaItem(): MediaItem?
    fun getPlaybackState(): Int
    fun pause()
    fun play()
    fun release()
    fun seekTo(pos: Long)
    fun setPlaybackSpeed(speed: Float)
    fun stop()
    val isPlaying: Boolean
    fun getDuration(): Long

    /**
     * Callbacks a strategy reports to its registered listeners; addListener and removeListener
     * accept null.
     */
    interface Listener {
        fun onReady()
        fun onEnded()
        fun onPlaybackStateChanged(state: Int)
        fun onPlaylistChanged(playlist: MutableList<MediaData?>)
        fun onTrackChanged(index: Int)
        fun onPositionChanged(pos: Long)
        fun onPlayingChanged(isPlaying: Boolean)
        fun onErrorMessage(msg: String?)
        fun onLoadingChanged(isLoading: Boolean)
    }

    /**
     * One playlist entry; unless given, part is 0 and isPlaying and isQuanerel are false.
     */
    data class MediaData(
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
