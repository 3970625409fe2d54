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
import androidx.media3.exoplayer.source.x_2
import bz.NetworkUtils
import c5.bf_2
import c5.ve_2
import c5.xa_2
import c5.z7_2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import ds.ErrorHandler
import ds.OfflineManager
import e3.j_2
import ec.v_2
import es.velvitro.eleo.R
import app.config.CheckoutsRepository
import java.io.File
import java.util.UUID
import kx.ErrorType
import mediaplayer.helpers.SleepTimer
import mediaplayer.helpers.StatsHelper
import app.player2.EncryptedDataSource
import org.koin.android.ext.android.inject
import mediaplayer.audio.SleepTimerAdapter
import app.prefs.runOnMainThread
import analytics.AnalyticsTracker

class MediaPlayerService : xa_2() {
    companion object
    private val eventTracker by inject<AnalyticsTracker>()
    private val progressTracker by inject<StatsHelper>()
    private val preferences by inject<CheckoutsRepository>()
    private val errorHandler by inject<ErrorHandler>()
    private val networkMonitor by inject<NetworkUtils>()
    private val offlineManager by inject<OfflineManager>()

    private var mediaSession: z7_2? = null
    private lateinit var player: ExoPlayer
    private val chapterDurations: MutableList<Long> = mutableListOf()
    private var totalDuration: Long = 0
    private var lastUpdateTime: Long = 0

    /**
     * -1 means no countdown is pending; only values above 0 are used to restart the timer.
     */
    private var sleepTimerMillis: Long = -1
    private var timerOption: SleepTimerAdapter.SleepTimer = SleepTimerAdapter.SleepTimer.DISABLED

    /**
     * The cache is created only on first use; onDestroy calls y() on it, which creates it then if
     * it was never used.
     */
    private val simpleCache: SimpleCache by lazy {
        SimpleCache(
            File(baseContext.cacheDir, "media"),
            j_2(100L * 1024 * 1024), // 100 MB
            c3.b_2(baseContext)
        )
    }

    fun createDataSourceFactory(useCache: Boolean): DataSource.Factory =
        if (useCache) {
            // With the cache, reads of missing data go upstream to the default source, while cache
            // writes go through EncryptedDataSource.
            val upstreamFactory = DefaultDataSource.Factory(baseContext)
            CacheDataSource.Factory()
                .d { upstreamFactory.createDataSource() }
                .e {
                    EncryptedDataSource(
                        -1, NetworkUtils(this), !preferences.isMobileDownloadBlocked(),
                        preferences.isWifiDownloadAllowed(), baseContext
                    )
                }
                .setCache(simpleCache)
        } else {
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

    private val rewindButtonRef = c5.c_2.b_2().b("Go back 10 seconds")
        .e(R.drawable.i_replay_10_24)
        .g(ve_2("REWIND_10", Bundle.EMPTY))
        .a()

    private val forwardButtonRef = c5.c_2.b_2().b("Go forward 10 seconds").e(R.drawable.i_forward_10_24)
        .g(ve_2("FORWARD_10", Bundle.EMPTY)).a()

    private val timerListener = object : SleepTimer.SleepTimerListener {
        override fun onTick(timeInMillis: Long) {
            sleepTimerMillis = timeInMillis
        }

        override fun onOptionChanged(timerOption: SleepTimerAdapter.SleepTimer) {
            this@MediaPlayerService.timerOption = timerOption
        }

        override fun onStopped() {

        }

        // Starting without a time means end-of-chapter mode, so the remaining time is reset to -1.
        override fun onStarted() {
            sleepTimerMillis = -1
            this@MediaPlayerService.timerOption = SleepTimerAdapter.SleepTimer.END_CHAPTER
        }

        // On finish playback pauses and the timer state returns to disabled, so the next play does
        // not re-arm it.
        override fun onFinished() {
            player.pause()
            sleepTimerMillis = -1
            this@MediaPlayerService.timerOption = SleepTimerAdapter.SleepTimer.DISABLED
        }
    }

    // Buttons shown to connected controllers
    private val commandButtons: List<c5.c_2> = listOf(
        c5.c_2.b_2().e(R.drawable.exo_controls_skip_previous).g(ve_2("PREVIOUS", Bundle())).a(),
        c5.c_2.b_2().e(R.drawable.i_replay_10_24).g(ve_2("REWIND_10", Bundle())).a(),
        c5.c_2.b_2().e(R.drawable.i_forward_10_24).g(ve_2("FORWARD_10", Bundle())).a(),
        c5.c_2.b_2().e(R.drawable.exo_controls_skip_next).g(ve_2("NEXT", Bundle())).a()
    )

    override fun onTaskRemoved(rootIntent: Intent?) {
        val intent = rootIntent?.action
        val player: Player? = mediaSession?.g()
        // Playback is paused before the service stops when the task is swiped away.
        if (player != null && player.g()) {
            player.pause()
        }
        stopSelf()
        // Session, player and notification are released here directly, so onDestroy may run again
        // when the system destroys the service; its session block is guarded by the null check.
        onDestroy()
        super.onTaskRemoved(rootIntent)
    }

    override fun onCreate() {
        super.onCreate()

        val playerBuilder = ExoPlayer.Builder(this)
            .m(true)
            .q(1)
            .o(10000L)
            .p(10000L)
        // Playback streams go through EncryptedDataSource without the disk cache.
        val dataSourceFactory: DataSource.Factory = createDataSourceFactory(useCache = false)
        player = playerBuilder
            .setMediaSourceFactory(x_2.b_2(dataSourceFactory))
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .f(androidx.media3.common.C.USAGE_MEDIA)
                    .c(androidx.media3.common.C.AUDIO_CONTENT_TYPE_SPEECH)
                    .a(),
                true
            )
            .f()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                // Only automatic transitions count as a chapter ending; a seek or a user skip does
                // not stop a running sleep timer.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    if (SleepTimer.isRunning()) {
                        player.pause()
                        SleepTimer.cancel()
                        progressTracker.stop()
                    }
                }
            }

            override fun G(error: PlaybackException) {
                progressTracker.restart()
                // The error code depends on connectivity: no connection, then Wi-Fi connected,
                // otherwise unknown.
                errorHandler.handleError(
                    if (!networkMonitor.isConnected()) ErrorType.ERROR_NO_INTERNET.ordinal
                    else if (networkMonitor.isWifiConnected()) ErrorType.ERROR_NO_WIFI.ordinal
                    else ErrorType.ERROR_UNKNOWN.ordinal
                )
                super.G(error)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // At the end of the playlist play-when-ready is cleared, which also restarts the
                // statistics through the listener below.
                if (playbackState == Player.STATE_ENDED) {
                    player.pause()
                }
                super.onPlaybackStateChanged(playbackState)
            }

            // Statistics restart whenever play is switched off and start when it is switched on.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (!playWhenReady) {
                    progressTracker.restart()
                } else {
                    progressTracker.start()
                }
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                offlineManager.setPlaying(isPlaying)
            }
        })

        fun computePercent(currentTime: Long, currentChapter: Int): Double {
            return when {
                // With a single item the percent comes from the player's own position against
                // player.a(), not from the stored durations.
                chapterDurations.size == 1 -> {
                    currentTime.toDouble() / player.a() * 100
                }

                // When no chapter durations are known (total 0) this branch is skipped unless
                // currentChapter is negative. Example: chapters of 60s and 120s, chapter index 1
                // at 30000 ms gives (60 + 30) / 180 * 100 = 50.
                totalDuration != 0L || currentChapter < 0 -> {
                    totalDuration.let { total ->
                        var consumedTime = 0.0
                        chapterDurations.take(currentChapter + 1)
                            .forEachIndexed { index, duration ->
                                val durationPassed = if (index == currentChapter) {
                                    // currentTime is in milliseconds while the stored durations
                                    // are summed as they come from the "DURATION" extra, so only
                                    // the current chapter is divided by 1000 before adding.
                                    currentTime / 1000
                                } else {
                                    duration
                                }
                                consumedTime += durationPassed
                            }
                        consumedTime / total
                    } * 100
                }

                else -> (currentChapter / chapterDurations.size) * 100.0
            }
        }

        mediaSession = z7_2.b_2(this, player)
            .e(object : z7_2.d_2 {
                override fun a(
                    session: z7_2,
                    controller: z7_2.g_2
                ) {
                    // These extras ask controllers to keep space for the previous and next slots
                    // even when those actions are unavailable.
                    Bundle().apply {
                        putBoolean(
                            "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
                            true
                        )
                        putBoolean(
                            "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
                            true
                        )
                    }.also { session.r(it) }
                    session.p(controller, commandButtons)
                    super.a(session, controller)
                }

                override fun c(
                    mediaSession: z7_2,
                    controller: z7_2.g_2,
                    mediaItems: MutableList<MediaItem>
                ): ListenableFuture<MutableList<MediaItem>> {
                    // The durations are rebuilt on every add request, in the same order as the
                    // returned items, so the list index matches the player's item index used in
                    // computePercent.
                    chapterDurations.clear()
                    totalDuration = 0
                    progressTracker.start()
                    return Futures.immediateFuture(mediaItems.map { mediaItem ->
                        (mediaItem.q.T?.getLong("DURATION") ?: 0L).let { duration ->
                            chapterDurations.add(duration)
                            totalDuration += duration
                        }
                        // Each item is rebuilt so that its URI comes from the "URI" extra; an item
                        // without that extra gets a null URI.
                        mediaItem.e().i(mediaItem.q.T?.getString("URI")).a()
                    }.toMutableList())
                }

                override fun e(
                    session: z7_2,
                    controller: z7_2.g_2,
                    playerCommand: Int
                ): Int {
                    // The sleep timer is re-armed only when a play/pause command arrives while the
                    // player is not playing, either with the remaining time or for end of chapter.
                    if ((sleepTimerMillis > 0 || timerOption == SleepTimerAdapter.SleepTimer.END_CHAPTER)
                        && playerCommand == Player.COMMAND_PLAY_PAUSE
                        && !session.g().w()
                    ) {
                        // A positive remaining time restarts the countdown; otherwise only the
                        // end-of-chapter option is announced.
                        if (sleepTimerMillis > 0) {
                            SleepTimer.start(sleepTimerMillis)
                        } else {
                            SleepTimer.notifyStarted()
                        }
                        SleepTimer.notifyOptionSelected(timerOption)
                    }
                    return super.e(session, controller, playerCommand)
                }

                override fun g(
                    session: z7_2,
                    controller: z7_2.g_2,
                    customCommand: ve_2,
                    args: Bundle
                ): ListenableFuture<bf_2> {
                    // Unknown command names fall through and are passed to the default handling.
                    when (customCommand.n) {
                        "REWIND_10" -> player.D0()
                        "FORWARD_10" -> player.C0()
                        "PLAY_PAUSE" -> {
                            if (player.w()) {
                                eventTracker.trackEvent("EVENT_AUDIO_PAUSE_MINIPLAYER")
                                player.pause()
                            } else {
                                eventTracker.trackEvent("EVENT_AUDIO_PLAY_MINIPLAYER")
                                player.play()
                            }
                        }

                        "PREVIOUS" -> {
                            eventTracker.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER")
                            player.D()
                        }

                        "NEXT" -> {
                            eventTracker.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER")
                            player.O()
                        }
                    }
                    return super.g(session, controller, customCommand, args)
                }

                override fun i(
                    session: z7_2,
                    controller: z7_2.g_2
                ): z7_2.e_2 {
                    // These custom commands must be granted here or the matching buttons' commands
                    // are not accepted from that controller.
                    return super.i(session, controller).b.e()
                        .a(ve_2("REWIND_10", Bundle()))
                        .a(ve_2("PLAY_PAUSE", Bundle()))
                        .a(ve_2("PREVIOUS", Bundle()))
                        .a(ve_2("NEXT", Bundle()))
                        .a(ve_2("FORWARD_10", Bundle()))
                        .e().let { sessionCommands ->
                            z7_2.e_2.a_2(session)
                                .b(sessionCommands)
                                .a()
                        }
                }
            })
            .f(
                v_2.D(
                    rewindButtonRef,
                    forwardButtonRef
                )
            )
            .g(UUID.randomUUID().toString())
            .d()

        u(object : c5.p_2(this) {
            override fun h(
                session: z7_2,
                playerCommands: Player.Commands,
                customLayout: v_2<c5.c_2>,
                suspended: Boolean
            ): v_2<c5.c_2> {
                // The play/pause icon follows the player state each time this layout is built.
                return v_2.F(
                    c5.c_2.b_2().e(R.drawable.exo_controls_skip_previous).g(
                        ve_2("PREVIOUS", Bundle())
                    ).a(),
                    rewindButtonRef,
                    c5.c_2
                        .b_2()
                        .e(if (player.w()) R.drawable.i_pause_24 else R.drawable.i_play_24)
                        .g(
                            ve_2("PLAY_PAUSE", Bundle())
                        )
                        .a(),
                    forwardButtonRef,
                    c5.c_2
                        .b_2()
                        .e(R.drawable.exo_controls_skip_next)
                        .g(
                            ve_2("NEXT", Bundle())
                        )
                        .a()
                )
            }
        })
        SleepTimer.addListener(timerListener)
        progressTracker.setProvider(object : StatsHelper.Provider {
            override fun getMediaInfo(): StatsHelper.StatisticsMediaInfo? {
                var mediaInfoRecord: StatsHelper.StatisticsMediaInfo? = null
                // The player is read on the main thread; mediaInfoRecord stays null when there is
                // no current item or it carries no extras.
                runOnMainThread {
                    player.H0()?.let { mediaItem ->
                        mediaItem.q.T?.let { metadata ->
                            mediaInfoRecord = StatsHelper.StatisticsMediaInfo(
                                recordId = metadata.getString("RECORD_ID") ?: "",
                                loanId = metadata.getString("LOAN_ID") ?: "",
                                url = metadata.getString("NUBE_PLAYER_ID") ?: "",
                                timePlayed = (player.d()
                                    .toInt() / 1000),
                                percent = computePercent(player.d(), player.x()),
                                currentChapter = player.x(),
                                dateOpenXEpoch = lastUpdateTime,
                                dateCloseXEpoch = System.currentTimeMillis(),
                                isAudio = metadata.getBoolean("IS_AUDIO")
                            )
                        }
                    }
                }
                return mediaInfoRecord
            }

            // The time of opening is recorded and reported later as dateOpenXEpoch.
            override fun onSessionOpened() {
                lastUpdateTime = System.currentTimeMillis()
            }
        }
        )
    }

    override fun p(controllerInfo: z7_2.g_2): z7_2? {
        return mediaSession
    }

    override fun r(session: z7_2, startInForegroundRequired: Boolean) {
        super.r(session, startInForegroundRequired)
    }

    override fun onDestroy() {
        mediaSession?.run {
            // The player is released before the session and the field is cleared, so a second call
            // skips this block.
            g().release()
            o()
            mediaSession = null
        }
        stopForeground(true)
        SleepTimer.removeListener(timerListener)
        progressTracker.stop()
        simpleCache.y()
        offlineManager.setPlaying(false)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes the notification with id 1001 so none stays after the service ends.
        notificationManager.cancel(1001)
        super.onDestroy()
    }
}
