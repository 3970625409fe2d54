/*
 * Drives an audio player screen by wrapping a PlaybackStrategy: it turns the player's callbacks
 * into StateFlows of player, progress, chapter, bookmark and sleep-timer state, and turns UI
 * actions into player commands and analytics events. A player is attached through init or connect,
 * which register the playback and sleep-timer listeners and start a 500 ms polling timer that
 * refreshes progress; disconnect and onCleared undo this registration. initValues then stores the
 * book's metadata, restores or resets speed, asks for the last used position and starts playback.
 * Chapters arrive through onChaptersLoaded, which triggers the bookmark load, and each progress
 * refresh recomputes the current chapter's bookmark markers from the loaded bookmarks.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.palette.graphics.Palette
import app.mediaplayer.strategy.PlaybackStrategy
import app.mediaplayer.strategy.PlaybackStrategy.ChapterItem
import app.prefs.AccessibilityUtils
import statistics.SendPendingStatisticsUseCase
import events.Event as Whitelabel
import app.mediaplayer.strategy.PlayerFactory as PlayerStrategyHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import es.velvitro.eleo.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mediaplayer.audio.SleepTimerAdapter
import mediaplayer.helpers.SleepTimer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import errors.ErrorType
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import domain.Bookmark
import network.NetworkUtils
import usecases.CheckLastUsedUseCase
import usecases.DeleteBookmarkUseCase
import usecases.GetBookmarksUseCase
import usecases.GetLocalCoverUseCase
import usecases.GetPendingMediaPlayerAlertUseCase
import usecases.PostBookmarksUseCase
import usecases.SetPendingMediaPlayerAlertUseCase
import accessibility.HighContrastProvider
import timber.log.Timber
import analytics.AnalyticsTracker

class MediaPlayerViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val analytics: AnalyticsTracker,
    private val getBookmarks: GetBookmarksUseCase,
    private val postBookmarks: PostBookmarksUseCase,
    val deleteBookmark: DeleteBookmarkUseCase,
    private val checkLastUsedUseCase: CheckLastUsedUseCase,
    private val playerStrategyHelper: PlayerStrategyHelper,
    private val getPendingMediaPlayerAlertUseCase: GetPendingMediaPlayerAlertUseCase,
    private val setPendingMediaPlayerAlertUseCase: SetPendingMediaPlayerAlertUseCase,
    private val networkUtils: NetworkUtils,
    private val isHighContrast: HighContrastProvider,
    private val sendPendingStatisticsUseCase: SendPendingStatisticsUseCase,
    private val getLocalCover: GetLocalCoverUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * isPlaying starts true, so the screen shows a playing state before the player reports.
     * chapterIndex is filled with the chapter's id, not its list position (see
     * updateStatesWithChapter).
     */
    data class PlayerUiState(
        val isPlaying: Boolean = true,
        val isTimerSet: Boolean = false,
        val isLoading: Boolean = false,
        val isAudio: Boolean = true,
        val title: String = "",
        val chapterTitle: String = "",
        val chapterIndex: Int = 0,
        val coverUrl: String = "",
        val background: Drawable? = null,
        val showBottomView: Boolean = false,
        val speed: Float = 1f,
        val internetError: Boolean = false,
        val errorType: ErrorType = ErrorType.NONE,
        val stop: Boolean = false,
        val player: Player? = null,
        val lastChapter: Boolean = false
    )

    /**
     * length, progress and bufferProgress are in milliseconds. currentChapterBookmarks holds
     * bookmark positions as percentages, 0 to 100, of the current chapter, as computed by
     * getCurrentBookmarks.
     */
    data class ProgressUiState(
        val length: Long = 0,
        val progress: Long = 0,
        val bufferProgress: Long = 0,
        val currentChapterBookmarks: List<Int> = emptyList(),
    )

    data class BookmarksUiState(
        val bookmarks: List<Bookmark> = emptyList(),
    )

    /**
     * chapterIndex here is the position in the chapter list, unlike PlayerUiState.chapterIndex,
     * which holds a chapter id.
     */
    data class ChapterStatus(
        val isPlaying: Boolean,
        val chapterIndex: Int
    )

    data class ChaptersUiState(
        val chapters: List<ChapterItem> = emptyList(),
    )

    // Estados privados (la fuente de verdad interna)
    internal val _state = MutableStateFlow(PlayerUiState())
    internal val _progressState = MutableStateFlow(ProgressUiState())
    internal val _bookmarksState = MutableStateFlow(BookmarksUiState())
    /**
     * Emitted by play, pause, updateChapterUI and updateStatesWithChapter, each time as a new
     * Whitelabel wrapper.
     */
    private val _playPauseChapter = MutableLiveData<Whitelabel<ChapterStatus>>()
    val playPauseChapter: LiveData<Whitelabel<ChapterStatus>> = _playPauseChapter
    private val _chaptersState = MutableStateFlow(ChaptersUiState())

    // Estados públicos (los que la UI observa)
    val state: StateFlow<PlayerUiState> = _state.asStateFlow()
    val bookmarksState: StateFlow<BookmarksUiState> = _bookmarksState.asStateFlow()
    val chaptersState: StateFlow<ChaptersUiState> = _chaptersState.asStateFlow()
    val progressUiState: StateFlow<ProgressUiState> = _progressState.asStateFlow()

    /**
     * setValuesMediaPlayer compares this with the player's getCurrentIndex to tell whether the
     * running player already holds this item.
     */
    internal var checkoutId: Int = 0
    private var length: Long = 0
    /**
     * Saved position from initValues. It is sent with lastUsedDate and currentChapter to the
     * last-used check.
     */
    internal var progress: Long = 0
    private var lastUsedDate: Long = 0
    /**
     * Position in the chapter list. It is set by initValues, updateStatesWithChapter and chapter
     * or bookmark selection. It is read to filter bookmarks, to seek and to build ChapterStatus.
     */
    internal var currentChapter: Int = 0
    internal var mediaPlayer: PlaybackStrategy? = null
    /**
     * True while a loading spell is open. The launched update in onLoadingChanged reads it, so a
     * stop that clears it first keeps the spinner off.
     */
    internal var delayedLoading: Boolean = false
    internal var recordId = ""
    internal var author = ""
    internal var coverUrl = ""
    internal var isAudio = false
    /**
     * readProgress replaces this rather than reusing it, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private var myTimer: Timer = Timer()
    var currentSpeed: Float = 1f
    /**
     * Playback position in whole seconds, captured when the add-bookmark dialog opens and used
     * when the bookmark is saved.
     */
    private var bookmarkTime: Long = 0L

    // Sleep timer state
    data class TimerUiState(
        val isSet: Boolean = false,
        val remainingTime: Long = 0L,
        val untilFinishChapter: Boolean = false,
        val remainingTimeFormatted: String = "",
        val timerOption: SleepTimerAdapter.SleepTimer = SleepTimerAdapter.SleepTimer.DISABLED
    )

    private val _timerState = MutableStateFlow(TimerUiState())
    val timerState: StateFlow<TimerUiState> = _timerState.asStateFlow()
    /**
     * -1 means nothing is pending. play starts the sleep timer only when the value is above 0,
     * then resets it.
     */
    private var pendingSleepDuration: Long = -1L

    companion object {
        /**
         * Skip step for forward and rewind, in milliseconds.
         */
        const val JUMP_SIZE = 10000
    }

    private val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())

    internal var listener = object : PlaybackStrategy.Listener {
        override fun onPlayingChanged(playing: Boolean) {
            Timber.d("player: playing change %s", playing)
            _state.update { it.copy(isPlaying = playing) }
            // Progress polling runs only while playing, so a paused player stops refreshing the
            // progress bar.
            if (playing) readProgress() else myTimer.cancel()
        }

        override fun onMediaChanged(mediaId: String) {
            Timber.d(
                "player media changed id %s %s", mediaId, mediaPlayer?.getDuration()
            )
            // The media id is matched against each chapter id as a string. first throws if no
            // loaded chapter matches, so chapters must be loaded before media changes are
            // reported.
            updateStatesWithChapter(
                _chaptersState.value.chapters.first { it.id.toString() == mediaId }
            )
        }

        override fun onError(errorCode: Int) {
            _state.update {
                // An error clears isPlaying and picks the error type from the current
                // connectivity. Wi-Fi not being connected is reported as ERROR_NO_WIFI.
                it.copy(
                    internetError = true, isPlaying = false, errorType = when {
                        !networkUtils.isNetworkAvailable() -> ErrorType.ERROR_NO_INTERNET
                        !networkUtils.isWifiConnected() -> ErrorType.ERROR_NO_WIFI
                        else -> ErrorType.ERROR_UNKNOWN
                    })
            }
            mediaPlayer?.pause()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                delayedLoading = true
                // The update runs only when the launched block executes, and it re-reads the flag.
                // If a loading-false callback arrived in between, isLoading is not set to true.
                launch {
                    if (delayedLoading) _state.update { it.copy(isLoading = true) }
                }
            } else {
                delayedLoading = false
                _state.update { it.copy(isLoading = isLoading) }
            }
        }

        override fun onReady() {
            // The media controller is published to the UI first, then playback starts, so the
            // player view is already bound when audio begins.
            _state.update { it.copy(player = mediaPlayer?.getMediaController()) }
            mediaPlayer?.play()
        }

        override fun onChapterChanged(index: Int) {
            // index must be a valid position in the loaded chapter list; an out-of-range index
            // throws.
            val chapter = _chaptersState.value.chapters[index]
            updateStatesWithChapter(chapter)
        }

        override fun onStopped() {
            // stop = true in the state goes with pausing the player and ending progress polling.
            _state.update { it.copy(stop = true) }
            mediaPlayer?.pause()
            myTimer.cancel()
        }

        override fun onPositionChanged(position: Long) {
        }

        override fun onChaptersLoaded(chaptersData: List<ChapterItem>) {
            // The chapter list is replaced before getBookmarks runs, because that call reads the
            // last chapter's recordId and does nothing on an empty list.
            _chaptersState.value = ChaptersUiState(chapters = chaptersData)
            getBookmarks()
            // The player's window index selects the chapter shown first. For example, window 2
            // shows chaptersData[2].
            mediaPlayer?.let { player ->
                updateStatesWithChapter(chaptersData[player.getWindowIndex()])
            }
        }
    }

    private val sleepTimerListener = object : SleepTimer.SleepTimerListener {
        // Each tick marks the timer as set and stores both the raw remaining time and a text form
        // from AccessibilityUtils.formatTime.
        override fun onTick(remaining: Long) {
            _timerState.update {
                it.copy(
                    isSet = true, remainingTime = remaining, remainingTimeFormatted =
                        AccessibilityUtils.formatTime(context, remaining, true)
                )
            }
        }

        override fun onFinished() {
            // Finishing resets every timer field to its defaults, including timerOption back to
            // DISABLED.
            _timerState.update { TimerUiState() }
        }

        override fun onOptionChanged(timerOption: SleepTimerAdapter.SleepTimer) {
            _timerState.update { it.copy(timerOption = timerOption) }
        }

        override fun onStopped() {
            _timerState.update { it.copy(isSet = false) }
        }

        override fun onStarted() {
            // A start reported by SleepTimer is treated as end-of-chapter mode.
            _timerState.update {
                it.copy(
                    isSet = true,
                    untilFinishChapter = true,
                    timerOption = SleepTimerAdapter.SleepTimer.END_CHAPTER
                )
            }
        }
    }

    private fun getBookmarks() = viewModelScope.launch {
        // Bookmarks are fetched by the recordId of the last chapter. onStart clears the list
        // before the first emission, so stale bookmarks are not shown while loading.
        if (chaptersState.value.chapters.isNotEmpty()) getBookmarks.execute(
            chaptersState.value.chapters[chaptersState.value.chapters.lastIndex].recordId
        ).onStart { _bookmarksState.value = BookmarksUiState() }.collect(BookmarksCollector())
    }

    private fun getCoverUri(coverId: String): String? = getLocalCover.execute(coverId)

    internal fun getCurrentBookmarks(bookmarks: List<Bookmark>): List<Int> =
        bookmarks.filter { it.chapterIndex == currentChapter }.map {
            Timber.d(
                " progress: duration: %s", mediaPlayer?.getDuration()
            )
            val duration = mediaPlayer?.getDuration() ?: 1L
            // Bookmark time is in seconds and duration in milliseconds. The result is a percentage,
            // 0 to 100, along the chapter. For example, a bookmark at 90 s in a 180000 ms chapter
            // gives 90*100*1000/180000 = 50. A zero duration yields 0 instead of dividing by zero.
            if (duration == 0L) 0 else ((it.time * 100 * 1000) / duration).toInt()
        }

    private fun getLastUsed(playerId: String) {
        viewModelScope.launch {
            Timber.d("chapter before last used: %s", currentChapter)
            // The stored date, chapter and position go to the use case. Any returned time is
            // applied by LastUsedCollector as a seek inside currentChapter.
            checkLastUsedUseCase.execute(
                playerId, lastUsedDate, currentChapter, progress
            ).collect(LastUsedCollector())
        }
    }

    /**
     * The fields must be set before setValuesMediaPlayer and getLastUsed, which read checkoutId,
     * currentChapter, progress and lastUsedDate. The method ends by calling play, so loading
     * values also starts playback.
     */
    fun initValues(
        recordId: String,
        length: Long,
        author: String,
        title: String,
        cover: String,
        currentChapter: Int,
        progress: Long,
        checkoutId: Int,
        lastUsedDate: Long,
        nubeplayerId: String,
        isAudio: Boolean = true
    ) {
        this.recordId = recordId
        this.checkoutId = checkoutId
        this.length = length
        this.author = author

        // A locally stored cover for recordId wins. Otherwise the previous coverUrl is kept. This
        // field feeds the gradient, while the state's coverUrl gets the cover argument.
        coverUrl = getCoverUri(recordId) ?: coverUrl

        this.currentChapter = currentChapter
        this.progress = progress
        this.lastUsedDate = lastUsedDate
        this.isAudio = isAudio
        // This runs before the state update below, so speed = currentSpeed carries either the
        // running player's speed or the reset value 1.
        setValuesMediaPlayer()

        // Update state
        _state.update {
            // High contrast uses a plain white background. Otherwise the player colour is shown
            // until a gradient, if any, replaces it.
            it.copy(
                isAudio = isAudio,
                title = title,
                coverUrl = cover,
                background = ContextCompat.getDrawable(
                    context, if (isHighContrast.isEnabled()) R.color.white
                    else R.color.background_player_force
                ), speed = currentSpeed
            )
        }

        // The cover-based gradient is built only for audio and only when high contrast is off.
        if (isAudio && !isHighContrast.isEnabled()) {
            loadGradientBackground()
        }

        // A non-empty nubeplayerId is used as the id for the last-used lookup; an empty one falls
        // back to recordId.
        getLastUsed(if (nubeplayerId.isNotEmpty()) nubeplayerId else recordId)

        Timber.d("player initValues chapter %s", currentChapter)

        play()
    }

    private fun loadGradientBackground() {
        GlideHelper.getInstance().loadBitmap(
            context, coverUrl, object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null bitmap leaves the current background in place.
                    resource?.let {
                        setGradientBackground(it)
                    }
                    // Returning false lets Glide carry on with its normal handling of the result.
                    // A failed load also returns false and leaves the background unchanged.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false
            })
    }

    private fun readProgress() {
        // The old timer is cancelled first, so repeated calls never leave two polling timers
        // running.
        myTimer.cancel()
        myTimer = Timer()
        // Runs right away and then every 500 ms on a timer thread. Each run posts the update to
        // the main thread, because it writes state and reads the player.
        myTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                AccessibilityUtils.postToMainThread {
                    updateProgressPlayer()
                }
            }
        }, 0, 500)
    }

    private fun setGradientBackground(bitmap: Bitmap) {
        val palette = Palette.from(bitmap).generate()
        // The palette's dominant colour falls back to app_color when none can be found.
        val dominantColor =
            palette.getDominantColor(ContextCompat.getColor(context, R.color.app_color))
        val lightBackgroundColor =
            ContextCompat.getColor(context, R.color.background_player_force)

        val shapeDrawable = ShapeDrawable(RectShape()).apply {
            shaderFactory = GradientShaderFactory(lightBackgroundColor, dominantColor)
        }

        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // The blurred drawable arrives asynchronously through the callback and then replaces the
        // background in the state.
        GlideHelper.getInstance().loadBlurredBackground(
            context, shapeDrawable, 60, screenWidth, screenHeight
        ) { drawable ->
            _state.update { it.copy(background = drawable) }
        }
    }

    private fun setValuesMediaPlayer() {
        mediaPlayer?.let {
            // The same index means the player already runs this item, so its speed and playing
            // flag are adopted.
            if (checkoutId == it.getCurrentIndex()) {
                currentSpeed = it.getPlaybackSpeed()
                _state.update { uiState ->
                    uiState.copy(isPlaying = it.isPlaying())
                }
            } else {
                // Another item is loaded, so speed returns to 1 on the player and any sleep timer
                // is stopped. onTimerStop also logs its analytics event here.
                currentSpeed = 1f
                it.setPlaybackSpeed(currentSpeed)
                onTimerStop()
            }
        }
    }

    internal fun updateProgressPlayer() {
        mediaPlayer?.let {
            // The whole progress state is rebuilt from the player on each call, including bookmark
            // markers. With no player attached nothing changes.
            _progressState.value = ProgressUiState(
                progress = it.getCurrentPosition(),
                length = it.getDuration(),
                bufferProgress = it.getBufferedPosition(),
                currentChapterBookmarks = getCurrentBookmarks(bookmarksState.value.bookmarks)
            )
        }
    }

    private fun updateStatesWithChapter(chapter: ChapterItem) {
        // lastChapter is true when the chapter is the last in the list. For example, with 5
        // chapters, position 4 gives true.
        _state.update { currentState ->
            currentState.copy(
                chapterTitle = chapter.title,
                chapterIndex = chapter.id,
                lastChapter = _chaptersState.value.chapters.indexOf(chapter) == _chaptersState.value.chapters.size - 1
            )
        }

        // length comes from the chapter's own seconds, for example 125 s gives 125000 ms. progress
        // and buffer restart at 0 until the next poll.
        _progressState.update { currentProgress ->
            currentProgress.copy(
                length = chapter.secondsLong * 1000,
                progress = 0,
                bufferProgress = 0,
                currentChapterBookmarks = getCurrentBookmarks(bookmarksState.value.bookmarks)
            )
        }
        // indexOf gives -1 for a chapter not in the list, and that -1 would then be stored and
        // emitted.
        currentChapter = _chaptersState.value.chapters.indexOf(chapter)
        // Update chapter UI
        val status = ChapterStatus(
            isPlaying = true, chapterIndex = _chaptersState.value.chapters.indexOf(chapter)
        )
        // A chapter change always reports isPlaying = true for the new position.
        _playPauseChapter.value = Whitelabel(status)
    }

    fun confirmErrorShown() {
        _state.update {
            it.copy(
                internetError = false, errorType = ErrorType.NONE
            )
        }
        // NONE's ordinal is stored as the pending alert, so connect does not restore the cleared
        // error.
        setPendingMediaPlayerAlertUseCase.execute(ErrorType.NONE.ordinal)
    }

    fun connect() {
        // Adopts whatever player is already running. It may be null, and then the player calls
        // below do nothing.
        mediaPlayer = playerStrategyHelper.findRunningPlayer()

        mediaPlayer?.addListener(listener)
        viewModelScope.launch {
            // A stored pending alert is copied into the state's errorType by AudioModeCollector.
            getPendingMediaPlayerAlertUseCase.execute().collect(AudioModeCollector())
        }
        readProgress()

        SleepTimer.addListener(sleepTimerListener)
    }

    /**
     * Undoes connect and init. The player keeps playing unless keepPlaying is false.
     */
    fun disconnect(keepPlaying: Boolean = true) {
        SleepTimer.removeListener(sleepTimerListener)
        myTimer.cancel()
        mediaPlayer?.removeListener(listener)
        if (!keepPlaying) {
            mediaPlayer?.pause()
        }
    }

    fun forward() {
        analytics.trackEvent("EVENT_AUDIO_SKIP_10S_FORWARD");
        mediaPlayer?.let {
            // With a 60000 ms duration at 55000 ms, 65000 is not below 60000, so the seek clamps
            // to 60000. At 20000 ms it seeks to 30000.
            if (it.getDuration() > it.getCurrentPosition() + JUMP_SIZE) {
                it.seekTo(it.getCurrentPosition() + JUMP_SIZE.toLong())
            } else {
                it.seekTo(it.getDuration())
            }
        }
        // The progress bar is refreshed at once instead of waiting for the next poll.
        updateProgressPlayer()
    }

    /**
     * Same setup as connect, but with the given player and without reading the pending alert.
     */
    fun init(mediaPlayer: PlaybackStrategy) {
        this.mediaPlayer = mediaPlayer
        mediaPlayer.addListener(listener)
        readProgress()
        SleepTimer.addListener(sleepTimerListener)
    }

    fun next() {
        analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD")
        mediaPlayer?.skipToNext()
    }

    fun onAddBookmarkDialogOpened() {
        // Integer division drops the milliseconds. For example, 93500 ms gives 93 s.
        bookmarkTime = (mediaPlayer?.getCurrentPosition() ?: 0L) / 1000
    }

    fun onBookmarkAdded(title: String) = launch {
        analytics.trackEvent("EVENT_ADD_BOOKMARK_MEDIA_AUDIO")
        // The bookmark takes the last chapter's recordId, the current chapter position and the
        // time captured when the dialog opened.
        val bookmark = Bookmark(
            UUID.randomUUID().toString(),
            _chaptersState.value.chapters.last().recordId,
            "",
            title,
            currentChapter,
            bookmarkTime,
            "",
            false,
            false
        )

        // Errors are swallowed by catch, so a failed post emits nothing and the list is not
        // reloaded.
        postBookmarks.execute(bookmark).catch { }.collect(BookmarkAddedCollector())
    }

    fun onBookmarkDeleted(index: Int) {
        analytics.trackEvent("EVENT_DELETE_BOOKMARK_MEDIA_AUDIO")
        // The list and the target item are captured before the coroutine starts. index must be
        // valid for this snapshot, and the collector edits this same snapshot.
        val bookmark = _bookmarksState.value.bookmarks
        val bookmarkToDelete = bookmark[index]
        launch {
            deleteBookmark.execute(bookmarkToDelete)
                .collect(DeleteBookmarkCoroutine(bookmark, index, bookmarkToDelete))
        }
    }

    fun onBookmarkSelected(bookmark: Bookmark) {
        analytics.trackEvent("EVENT_GO_TO_AUDIO_FROM_BOOKMARK")
        mediaPlayer?.let {
            // currentChapter is set first so the seek uses the bookmark's chapter. The bookmark
            // time in seconds becomes milliseconds, for example 42 s gives 42000.
            this.currentChapter = bookmark.chapterIndex  // Actualizar currentChapter
            it.seekToWindow(
                currentChapter, bookmark.time * 1000
            )
            _state.update { state -> state.copy(showBottomView = false) }
        }
    }

    fun onChapterSelected(mediaData: ChapterItem) {
        analytics.trackEvent("EVENT_GO_TO_AUDIO_FROM_TOC")
        mediaPlayer?.let {
            // Tapping the chapter that is playing pauses it. Any other chapter is played from its
            // start.
            if (mediaData.isPlaying) {
                this.pause()
            } else {
                currentChapter = _chaptersState.value.chapters.indexOf(mediaData)
                it.seekToWindow(currentChapter, 0L)
                play()
                Timber.d("chapter selected: %s", currentChapter)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mediaPlayer?.removeListener(listener)
        SleepTimer.removeListener(sleepTimerListener)
        myTimer.cancel()
    }

    /**
     * Releases the player itself, while onCleared only detaches listeners and the polling timer.
     */
    fun onDestroy() {
        mediaPlayer?.release()
    }

    fun onSeekTo(positionMs: Int) {
        analytics.trackEvent("EVENT_AUDIO_PROGRESS_BAR")
        // The seek target is in milliseconds.
        mediaPlayer?.seekTo(positionMs.toLong())
    }

    /**
     * The new speed goes to the player at once. The state is updated 100 ms later from
     * currentSpeed as it is then, so after taps of 1.5 and 2.0 within 100 ms both updates write
     * 2.0.
     */
    fun onSpeedRateTouched(speedTouched: Float) {
        currentSpeed = speedTouched
        mediaPlayer?.setPlaybackSpeed(currentSpeed)
        launch {
            delay(100)
            _state.update { it.copy(speed = currentSpeed) }
        }
    }

    fun onTimerSet(pendingSleepDuration: Long, timerOption: SleepTimerAdapter.SleepTimer) {
        analytics.trackEvent("EVENT_AUDIO_SLEEP_TIMER_BY_TIME")
        _timerState.update {
            it.copy(
                isSet = true,
                remainingTime = pendingSleepDuration,
                remainingTimeFormatted = AccessibilityUtils.formatTime(
                    context, pendingSleepDuration, true
                ),
                timerOption = timerOption,
                untilFinishChapter = false
            )
        }
        // The chosen option is reported to SleepTimer before starting or deferring the countdown.
        SleepTimer.notifyOptionSelected(timerOption)
        val isPlaying: Boolean = mediaPlayer?.isPlaying() ?: false
        // A playing player starts the countdown now. Otherwise the duration is kept as pending,
        // and the next play starts it.
        if (isPlaying) {
            SleepTimer.start(pendingSleepDuration, true)
        } else {
            this.pendingSleepDuration = pendingSleepDuration
        }
    }

    fun onTimerSetUntilFinishChapter() {
        analytics.trackEvent("EVENT_AUDIO_SLEEP_TIMER_BY_CHAPTERS_END")
        _timerState.update {
            it.copy(
                isSet = true,
                remainingTime = -1L,
                untilFinishChapter = true,
                timerOption = SleepTimerAdapter.SleepTimer.END_CHAPTER
            )
        }
        // remainingTime -1 marks that there is no countdown. The pending duration is cleared so a
        // later play does not also start a timed countdown.
        SleepTimer.notifyStarted()
        this.pendingSleepDuration = -1L
    }

    fun onTimerStop() {
        analytics.trackEvent("EVENT_AUDIO_REMOVE_SLEEP_TIMER")
        _timerState.update {
            it.copy(
                isSet = false,
                remainingTime = -1L,
                untilFinishChapter = false,
                timerOption = SleepTimerAdapter.SleepTimer.DISABLED
            )
        }
        // Clearing the pending duration as well keeps a later play from restarting a timer that
        // was just removed.
        SleepTimer.stop(true)
        this.pendingSleepDuration = -1L
    }

    fun pause() {
        // Any running sleep timer is stopped on pause.
        SleepTimer.stop()
        _state.update { it.copy(isPlaying = false) }
        analytics.trackEvent("EVENT_AUDIO_PAUSE")
        // With no player attached, the running player's media controller, if any, is paused
        // instead.
        mediaPlayer?.pause()
            ?: playerStrategyHelper.findRunningPlayer()?.getMediaController()
                ?.pause()
        _playPauseChapter.value = Whitelabel(
            ChapterStatus(false, currentChapter)
        )
    }

    fun play() {
        _state.update { it.copy(isPlaying = true) }
        analytics.trackEvent("EVENT_AUDIO_PLAY")
        mediaPlayer?.play()
        _playPauseChapter.value = Whitelabel(
            ChapterStatus(true, currentChapter)
        )

        // A duration deferred by onTimerSet starts here once and is then cleared.
        if (pendingSleepDuration > 0) {
            SleepTimer.start(pendingSleepDuration, true)
            pendingSleepDuration = -1L
        }
    }

    fun playPause() {
        // The player's own state decides. The UI state is used only when no player is attached.
        if (mediaPlayer?.isPlaying() ?: state.value.isPlaying) {
            pause()
        } else {
            play()
        }
    }

    fun previous() {
        analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD")
        mediaPlayer?.skipToPrevious()
    }

    fun rewind() {
        analytics.trackEvent("EVENT_AUDIO_SKIP_10S_BACKWARD")
        mediaPlayer?.let {
            // At 7000 ms the seek goes to 0. At 25000 ms it goes to 15000.
            if (it.getCurrentPosition() > JUMP_SIZE) {
                it.seekTo(it.getCurrentPosition() - JUMP_SIZE.toLong())
            } else {
                it.seekTo(0)
            }
        }
        updateProgressPlayer()
    }

    fun sendForcePendingStats() {
        // Statistics are sent only when not playing, which includes having no player. Errors are
        // swallowed and emissions ignored.
        if (mediaPlayer?.isPlaying() != true) {
            viewModelScope.launch {
                sendPendingStatisticsUseCase.execute(true)
                    .catch { }
                    .collect { }
            }
        }
    }

    fun stop() {
        mediaPlayer?.stop()
        // Only isPlaying is changed. Progress polling is ended by the player's callbacks, not
        // here.
        _state.update { it.copy(isPlaying = false) }
    }

    fun updateChapterUI() {
        // Asked for as the chapters sheet shows: the bottom view is shown until a bookmark is picked.
        _state.update { it.copy(showBottomView = true) }
        // The chapter status is emitted again with the player's real playing state, or false when
        // no player is attached.
        _playPauseChapter.value = Whitelabel(
            ChapterStatus(
                mediaPlayer?.isPlaying() ?: false, currentChapter
            )
        )
    }

    private inner class BookmarkAddedCollector : kotlinx.coroutines.flow.FlowCollector<LiveData<Bookmark>> {
        override suspend fun emit(value: LiveData<Bookmark>) {
            // Any emission reloads the full bookmark list rather than inserting the new one.
            getBookmarks()
        }
    }

    private inner class AudioModeCollector : kotlinx.coroutines.flow.FlowCollector<ErrorType> {
        override suspend fun emit(value: ErrorType) {
            // The stored pending error type is shown, replacing the current one.
            _state.update { it.copy(errorType = value) }
        }
    }

    private inner class BookmarksCollector : kotlinx.coroutines.flow.FlowCollector<LiveData<List<Bookmark>>> {
        override suspend fun emit(value: LiveData<List<Bookmark>>) {
            // The LiveData's current value is read once. null becomes an empty list. Progress is
            // refreshed so the chapter's bookmark markers follow the new list.
            _bookmarksState.value = BookmarksUiState(bookmarks = value.value ?: emptyList())
            updateProgressPlayer()
        }
    }

    private inner class DeleteBookmarkCoroutine(
        val bookmark: List<Bookmark>, val index: Int, val bookmarkToDelete: Bookmark
    ) : kotlinx.coroutines.flow.FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            // On success the item at index is removed from the snapshot. On failure the item at
            // index is kept, so the list is left as it was.
            value.fold(onSuccess = {
                val newList = bookmark.toMutableList()
                newList.removeAt(index)
                _bookmarksState.value = bookmarksState.value.copy(bookmarks = newList)
            }, onFailure = {
                val newList = bookmark.toMutableList()
                newList[index] = bookmarkToDelete
                _bookmarksState.value = bookmarksState.value.copy(bookmarks = newList)
            })
        }
    }

    private inner class LastUsedCollector : kotlinx.coroutines.flow.FlowCollector<Long?> {
        override suspend fun emit(time: Long?) {
            // A null time means nothing was found, and no seek is made. Otherwise the player jumps
            // to that time within currentChapter.
            time?.let {
                Timber.d("seek media player previous last time %s", time)
                mediaPlayer?.seekToWindow(currentChapter, time)
            }
        }
    }
}
