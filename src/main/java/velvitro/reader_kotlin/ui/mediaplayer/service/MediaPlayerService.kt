/*
 * Hosts a Media3 ExoPlayer behind a MediaSession so that controllers and the media notification
 * can drive playback of a list of chapters. onCreate builds the player over EncryptedDataSource,
 * then wires player listeners, the session callback, the notification buttons, a SleepTimer
 * listener and a progress provider for StatsHelper. Controllers add items through onAddMediaItems,
 * which records each chapter's duration and takes its URI from metadata extras; those durations
 * later feed the percentage reported to StatsHelper. Custom actions such as REWIND_10, PLAY_PAUSE,
 * PREVIOUS and NEXT must be granted in onConnect before onCustomCommand can receive them. Sleep
 * timer state is shared between the SleepTimer callbacks and onPlayerCommandRequest, and onDestroy
 * tears down the player, session, listeners and cache.
 */
package velvitro.reader_kotlin.ui.mediaplayer.service

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import network.NetworkUtils
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaConstants
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import ds.ErrorHandler
import ds.OfflineManager
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import com.google.common.collect.ImmutableList
import es.velvitro.eleo.R
import app.config.CheckoutsRepository
import java.io.File
import java.util.UUID
import errors.ErrorType
import mediaplayer.helpers.SleepTimer
import mediaplayer.helpers.StatsHelper
import app.player2.EncryptedDataSource
import org.koin.android.ext.android.inject
import mediaplayer.audio.SleepTimerAdapter
import app.prefs.runOnMainThread
import analytics.AnalyticsTracker

/**
 * Declared open, as is createDataSourceFactory, so a subclass can supply a different data source
 * while keeping the rest of the session setup.
 */
open class MediaPlayerService : MediaSessionService() {
    companion object
    /**
     * Each dependency is resolved by Koin on first access rather than at construction, so none is
     * looked up until the service actually uses it.
     */
    private val eventTracker by inject<AnalyticsTracker>()
    private val progressTracker by inject<StatsHelper>()
    private val preferences by inject<CheckoutsRepository>()
    private val errorHandler by inject<ErrorHandler>()
    private val networkMonitor by inject<NetworkUtils>()
    private val offlineManager by inject<OfflineManager>()

    /**
     * Null before onCreate and after onDestroy; onGetSession hands out whatever this holds.
     */
    private var mediaSession: MediaSession? = null
    /**
     * Assigned in onCreate; the timer listener, the notification provider and the stats provider
     * all read it, so none of them may run before onCreate.
     */
    private lateinit var player: ExoPlayer
    /**
     * One entry per item from the latest onAddMediaItems call, in the same order, taken from the
     * "DURATION" extra or 0 when absent; totalDuration is their sum.
     */
    private val chapterDurations: MutableList<Long> = mutableListOf()
    private var totalDuration: Long = 0
    /**
     * Set by onStatisticsUpdated and reported as dateOpen; it stays 0 until the first update.
     */
    private var lastUpdateTime: Long = 0

    /**
     * -1 means no remaining countdown is known; a positive value is the last tick's remaining
     * time, used to restart the timer when playback resumes.
     */
    private var sleepTimerMillis: Long = -1
    /**
     * Mirrors the latest option reported by SleepTimer; END_CHAPTER makes a resume re-arm the
     * chapter-end stop.
     */
    private var timerOption: SleepTimerAdapter.SleepTimer = SleepTimerAdapter.SleepTimer.DISABLED

    /**
     * The cache is created only on first use; onDestroy releases it, which creates it then if
     * it was never used.
     */
    private val simpleCache: SimpleCache by lazy {
        // Only the useCache branch of createDataSourceFactory reads this cache, and onCreate
        // passes false.
        SimpleCache(
            File(baseContext.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), // 100 MB
            StandaloneDatabaseProvider(baseContext)
        )
    }

    /**
     * Both branches end in an EncryptedDataSource built with -1, a new NetworkUtils bound to this
     * service, and download permissions read from preferences.
     */
    open fun createDataSourceFactory(useCache: Boolean): DataSource.Factory =
        if (useCache) {
            // With the cache, reads of missing data go upstream to the default source, while cache
            // reads go through EncryptedDataSource.
            val upstreamFactory = DefaultDataSource.Factory(baseContext)
            CacheDataSource.Factory()
                .setUpstreamDataSourceFactory { upstreamFactory.createDataSource() }
                .setCacheReadDataSourceFactory {
                    EncryptedDataSource(
                        -1, NetworkUtils(this), !preferences.isMobileDownloadBlocked(),
                        preferences.isWifiDownloadAllowed(), baseContext
                    )
                }
                .setCache(simpleCache)
        } else {
            // DataSource.Factory is a functional interface, so this lambda runs on every
            // createDataSource call and reads the mobile and Wi-Fi preferences anew each time.
            DataSource.Factory {
                EncryptedDataSource(
                    -1,
                    NetworkUtils(this),
                    !preferences.isMobileDownloadBlocked(),
                    preferences.isWifiDownloadAllowed(),
                    baseContext
                )
            }
        }

    /**
     * Shared by the session's initial custom layout and the notification buttons; its action must
     * match the "REWIND_10" handled in onCustomCommand and granted in onConnect.
     */
    private val rewindButtonRef = CommandButton.Builder().setDisplayName("Go back 10 seconds")
        .setIconResId(R.drawable.i_replay_10_24)
        .setSessionCommand(SessionCommand("REWIND_10", Bundle.EMPTY))
        .build()

    /**
     * Forward counterpart of rewindButtonRef, tied in the same way to "FORWARD_10".
     */
    private val forwardButtonRef = CommandButton.Builder().setDisplayName("Go forward 10 seconds").setIconResId(R.drawable.i_forward_10_24)
        .setSessionCommand(SessionCommand("FORWARD_10", Bundle.EMPTY)).build()

    /**
     * Keeps sleepTimerMillis and timerOption in step with SleepTimer so onPlayerCommandRequest can
     * restart it; registered in onCreate and removed in onDestroy.
     */
    private val timerListener = object : SleepTimer.SleepTimerListener {
        override fun onTick(timeInMillis: Long) {
            sleepTimerMillis = timeInMillis
        }

        override fun onOptionChanged(timerOption: SleepTimerAdapter.SleepTimer) {
            this@MediaPlayerService.timerOption = timerOption
        }

        override fun onStopped() {

        }

        // After a start the remaining time is marked unknown and the option set to END_CHAPTER; a
        // later onTick or onOptionChanged overwrites either value.
        override fun onStarted() {
            sleepTimerMillis = -1
            this@MediaPlayerService.timerOption = SleepTimerAdapter.SleepTimer.END_CHAPTER
        }

        // Resets both fields after pausing so that the next play request does not re-arm the
        // timer.
        override fun onFinished() {
            player.pause()
            sleepTimerMillis = -1
            this@MediaPlayerService.timerOption = SleepTimerAdapter.SleepTimer.DISABLED
        }
    }

    // Buttons shown to connected controllers; each is named, as the session's legacy actions require
    private val commandButtons: List<CommandButton> = listOf(
        CommandButton.Builder().setDisplayName("Previous chapter").setIconResId(R.drawable.exo_controls_skip_previous).setSessionCommand(SessionCommand("PREVIOUS", Bundle())).build(),
        CommandButton.Builder().setDisplayName("Go back 10 seconds").setIconResId(R.drawable.i_replay_10_24).setSessionCommand(SessionCommand("REWIND_10", Bundle())).build(),
        CommandButton.Builder().setDisplayName("Go forward 10 seconds").setIconResId(R.drawable.i_forward_10_24).setSessionCommand(SessionCommand("FORWARD_10", Bundle())).build(),
        CommandButton.Builder().setDisplayName("Next chapter").setIconResId(R.drawable.exo_controls_skip_next).setSessionCommand(SessionCommand("NEXT", Bundle())).build()
    )

    /**
     * Pauses only when playWhenReady is set, then stops the service and runs the same teardown as
     * onDestroy before passing the event on.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val player: Player? = mediaSession?.player
        if (player != null && player.playWhenReady) {
            player.pause()
        }
        stopSelf()
        onDestroy()
        super.onTaskRemoved(rootIntent)
    }

    override fun onCreate() {
        super.onCreate()

        // The 10000 ms increments are what seekBack and seekForward use for the REWIND_10 and
        // FORWARD_10 actions; becoming-noisy handling pauses when audio output is unplugged, and
        // the local wake mode keeps the CPU awake during playback.
        val playerBuilder = ExoPlayer.Builder(this)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(androidx.media3.common.C.WAKE_MODE_LOCAL)
            .setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L)
        // Uncached, so every read of an item goes through a fresh EncryptedDataSource.
        val dataSourceFactory: DataSource.Factory = createDataSourceFactory(useCache = false)
        // Each item is played as a single progressive stream; the true flag passed with the audio
        // attributes lets the player manage audio focus itself.
        player = playerBuilder
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(dataSourceFactory))
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(androidx.media3.common.C.USAGE_MEDIA)
                    .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                true
            )
            .build()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                // Only a chapter playing into the next counts; while any sleep timer mode is
                // running, that pauses playback and cancels the timer, whereas seeks to another
                // item leave it running.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    if (SleepTimer.isRunning()) {
                        player.pause()
                        SleepTimer.cancel()
                        progressTracker.stop()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // The tracker is restarted before the error is reported, so the failed stretch is
                // closed first.
                progressTracker.restart()
                // The error code depends on connectivity: no connection, then Wi-Fi not connected,
                // otherwise unknown.
                errorHandler.handleError(
                    if (!networkMonitor.isConnected()) ErrorType.ERROR_NO_INTERNET.ordinal
                    else if (!networkMonitor.isWifiConnected()) ErrorType.ERROR_NO_WIFI.ordinal
                    else ErrorType.ERROR_UNKNOWN.ordinal
                )
                super.onPlayerError(error)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Pausing clears playWhenReady, so reaching the end of the last item also fires
                // onPlayWhenReadyChanged(false) and restarts the tracker.
                if (playbackState == Player.STATE_ENDED) {
                    player.pause()
                }
                super.onPlaybackStateChanged(playbackState)
            }

            // The tracker follows playWhenReady rather than isPlaying, so time spent buffering
            // after a play request still counts as playing.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (!playWhenReady) {
                    progressTracker.restart()
                } else {
                    progressTracker.start()
                }
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            // offlineManager, unlike the tracker, follows actual playback, so it goes false while
            // buffering.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                offlineManager.setPlaying(isPlaying)
            }
        })

        // Example for the second branch: with durations [100, 200, 300], total 600, chapter 1 at
        // 50500 ms gives 100 + 50500 / 1000 = 150 (integer division), so 150 / 600 * 100 = 25.0.
        fun computePercent(currentTime: Long, currentChapter: Int): Double {
            return when {
                // With a single item the percent comes from the player's own position against
                // the player's duration, not from the stored durations.
                chapterDurations.size == 1 -> {
                    currentTime.toDouble() / player.duration * 100
                }

                // With no stored durations the third branch applies instead; for example chapter 2
                // of 4 gives 2 / 4 * 100 = 50.0.
                totalDuration != 0L || currentChapter < 0 -> {
                    totalDuration.let { total ->
                        var consumedTime = 0.0
                        // take includes the current chapter, but its stored duration is replaced
                        // by the elapsed position converted by / 1000.
                        chapterDurations.take(currentChapter + 1)
                            .forEachIndexed { index, duration ->
                                val durationPassed = if (index == currentChapter) {
                                    currentTime / 1000
                                } else {
                                    duration
                                }
                                consumedTime += durationPassed
                            }
                        consumedTime / total
                    } * 100
                }

                // the share of the chapters before this one (as a fraction, not an integer division)
                else -> currentChapter.toDouble() / chapterDurations.size * 100.0
            }
        }

        // A random UUID gives every service instance a new session id.
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(object : MediaSession.Callback {
                override fun onPostConnect(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo
                ) {
                    // The reservation extras keep the previous and next slots for seek buttons in
                    // controllers that honour them, so custom buttons do not take those positions.
                    Bundle().apply {
                        putBoolean(
                            MediaConstants.EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV,
                            true
                        )
                        putBoolean(
                            MediaConstants.EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT,
                            true
                        )
                    }.also { session.setSessionExtras(it) }
                    // Replaces, for this controller only, the two-button layout set on the builder
                    // with the four commandButtons.
                    session.setCustomLayout(controller, commandButtons)
                    super.onPostConnect(session, controller)
                }

                override fun onAddMediaItems(
                    mediaSession: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    mediaItems: MutableList<MediaItem>
                ): ListenableFuture<MutableList<MediaItem>> {
                    // Durations are cleared on every call, so only the batch from the latest call
                    // is used by computePercent; the stats tracker also starts here.
                    chapterDurations.clear()
                    totalDuration = 0
                    progressTracker.start()
                    return Futures.immediateFuture(mediaItems.map { mediaItem ->
                        (mediaItem.mediaMetadata.extras?.getLong("DURATION") ?: 0L).let { duration ->
                            chapterDurations.add(duration)
                            totalDuration += duration
                        }
                        // The playable URI comes from the "URI" extra rather than from whatever
                        // the controller sent.
                        mediaItem.buildUpon().setUri(mediaItem.mediaMetadata.extras?.getString("URI")).build()
                    }.toMutableList())
                }

                override fun onPlayerCommandRequest(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    playerCommand: Int
                ): Int {
                    // Example: paused with 120000 ms left on the timer, a play/pause request calls
                    // SleepTimer.start(120000); with END_CHAPTER selected and no remaining time it
                    // only notifies a start.
                    if ((sleepTimerMillis > 0 || timerOption == SleepTimerAdapter.SleepTimer.END_CHAPTER)
                        && playerCommand == Player.COMMAND_PLAY_PAUSE
                        && !session.player.isPlaying
                    ) {
                        if (sleepTimerMillis > 0) {
                            SleepTimer.start(sleepTimerMillis)
                        } else {
                            SleepTimer.notifyStarted()
                        }
                        SleepTimer.notifyOptionSelected(timerOption)
                    }
                    return super.onPlayerCommandRequest(session, controller, playerCommand)
                }

                override fun onCustomCommand(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo,
                    customCommand: SessionCommand,
                    args: Bundle
                ): ListenableFuture<SessionResult> {
                    // Actions match the strings granted in onConnect; any other action falls
                    // through without effect here.
                    when (customCommand.customAction) {
                        "REWIND_10" -> player.seekBack()
                        "FORWARD_10" -> player.seekForward()
                        "PLAY_PAUSE" -> {
                            // The chosen branch also picks which analytics event is sent, so play
                            // and pause from the mini player are counted apart.
                            if (player.isPlaying) {
                                eventTracker.trackEvent("EVENT_AUDIO_PAUSE_MINIPLAYER")
                                player.pause()
                            } else {
                                eventTracker.trackEvent("EVENT_AUDIO_PLAY_MINIPLAYER")
                                player.play()
                            }
                        }

                        "PREVIOUS" -> {
                            eventTracker.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER")
                            player.seekToPreviousMediaItem()
                        }

                        "NEXT" -> {
                            eventTracker.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER")
                            player.seekToNextMediaItem()
                        }
                    }
                    return super.onCustomCommand(session, controller, customCommand, args)
                }

                override fun onConnect(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo
                ): MediaSession.ConnectionResult {
                    // Starts from the default commands and adds the five custom actions; an action
                    // missing from this list is refused before it reaches onCustomCommand.
                    return super.onConnect(session, controller).availableSessionCommands.buildUpon()
                        .add(SessionCommand("REWIND_10", Bundle()))
                        .add(SessionCommand("PLAY_PAUSE", Bundle()))
                        .add(SessionCommand("PREVIOUS", Bundle()))
                        .add(SessionCommand("NEXT", Bundle()))
                        .add(SessionCommand("FORWARD_10", Bundle()))
                        .build().let { sessionCommands ->
                            MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                                .setAvailableSessionCommands(sessionCommands)
                                .build()
                        }
                }
            })
            .setCustomLayout(
                ImmutableList.of(
                    rewindButtonRef,
                    forwardButtonRef
                )
            )
            .setId(UUID.randomUUID().toString())
            .build()

        // The notification always shows five buttons in this order, ignoring the customLayout and
        // playerCommands it is given; the play/pause icon reflects isPlaying at the moment the
        // notification is built.
        setMediaNotificationProvider(object : DefaultMediaNotificationProvider(this) {
            override fun getMediaButtons(
                session: MediaSession,
                playerCommands: Player.Commands,
                customLayout: ImmutableList<CommandButton>,
                showPauseButton: Boolean
            ): ImmutableList<CommandButton> {
                return ImmutableList.of(
                    CommandButton.Builder().setIconResId(R.drawable.exo_controls_skip_previous).setSessionCommand(
                        SessionCommand("PREVIOUS", Bundle())
                    ).build(),
                    rewindButtonRef,
                    CommandButton
                        .Builder()
                        .setIconResId(if (player.isPlaying) R.drawable.i_pause_24 else R.drawable.i_play_24)
                        .setSessionCommand(
                            SessionCommand("PLAY_PAUSE", Bundle())
                        )
                        .build(),
                    forwardButtonRef,
                    CommandButton
                        .Builder()
                        .setIconResId(R.drawable.exo_controls_skip_next)
                        .setSessionCommand(
                            SessionCommand("NEXT", Bundle())
                        )
                        .build()
                )
            }
        })
        // Removed again in onDestroy, so onFinished cannot reach the player after it is released.
        SleepTimer.addListener(timerListener)
        // getMediaInfo returns null when there is no current item or it has no extras; missing ids
        // become empty strings, and position is in whole seconds, so 75400 ms gives 75.
        progressTracker.setProvider(object : StatsHelper.StatsProvider {
            override fun getMediaInfo(): StatsHelper.StatisticsMediaInfo? {
                var mediaInfoRecord: StatsHelper.StatisticsMediaInfo? = null
                // Player state is read inside runOnMainThread so the player is only touched from
                // the main thread.
                runOnMainThread {
                    player.currentMediaItem?.let { mediaItem ->
                        mediaItem.mediaMetadata.extras?.let { metadata ->
                            mediaInfoRecord = StatsHelper.StatisticsMediaInfo(
                                recordId = metadata.getString("RECORD_ID") ?: "",
                                loanId = metadata.getString("LOAN_ID") ?: "",
                                nubePlayerId = metadata.getString("NUBE_PLAYER_ID") ?: "",
                                position = (player.currentPosition
                                    .toInt() / 1000),
                                percentage = computePercent(player.currentPosition, player.currentMediaItemIndex),
                                currentChapter = player.currentMediaItemIndex,
                                dateOpen = lastUpdateTime,
                                dateClose = System.currentTimeMillis(),
                                isAudio = metadata.getBoolean("IS_AUDIO")
                            )
                        }
                    }
                }
                return mediaInfoRecord
            }

            // The time of opening is recorded and reported later as dateOpen.
            override fun onStatisticsUpdated() {
                lastUpdateTime = System.currentTimeMillis()
            }
        }
        )
    }

    /**
     * Every controller gets the same session; returning null, as after onDestroy, makes Media3
     * reject the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        super.onUpdateNotification(session, startInForegroundRequired)
    }

    /**
     * The player is released before the session; clearing mediaSession means a later call finds
     * nothing to release and onGetSession returns null.
     */
    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        // Leaves the foreground state and removes its notification, passing true for removal.
        stopForeground(true)
        SleepTimer.removeListener(timerListener)
        // The tracker and offlineManager are set to stopped explicitly, since the released player
        // sends no further state changes.
        progressTracker.stop()
        simpleCache.release()
        offlineManager.setPlaying(false)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes the media notification so none stays after the service ends.
        notificationManager.cancel(DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID)
        super.onDestroy()
    }
}
