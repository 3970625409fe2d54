/*
 * Runs audiobook playback as a foreground media browser service: a MediaSessionCompat receives
 * transport commands and turns them into PlayRequests for the shared playback engine, using book
 * info fetched from the loan repository. Notification buttons send MEDIA_ACTION broadcasts, and
 * the receiver forwards them to the session's own transport controls, so every control path ends
 * in the session callback. Engine events come back through an Rx subscription and become session
 * playback states; a chapter-end event either advances the stored chapter index or, while a sleep
 * timer runs, stops playback. The callbacks, buildNotification and updateSessionAndNotification
 * all share the mutable fields for chapter, position, speed, title and cover. onPrepareFromMediaId
 * must succeed before skips or queue jumps, because those read quanerelInfo.
 */
package velvitro.reader_kotlin.ui.mediaplayer.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import androidx.media.app.NotificationCompat.MediaStyle

import com.bumptech.glide.Glide

import es.velvitro.eleo.R

import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.PlayRequest
import io.audioengine.mobile.PlaybackEngine
import io.audioengine.mobile.PlaybackEvent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

import analytics.AnalyticsTracker
import mediaplayer.audio.SleepTimerAdapter
import domain.BookInfo
import domain.LicenseRequest
import mediaplayer.helpers.SleepTimer
import mediaplayer.helpers.StatsHelper
import app.config.CheckoutsRepository
import app.prefs.runOnMainThread

import rx.Observer
import rx.Subscription

/**
 * The service only works when AudioEngine was initialized before onCreate; otherwise it stops
 * itself and never creates a session.
 */
class QuanerelPlayerService: MediaBrowserServiceCompat() {

    /**
     * Null when AudioEngine was not initialized, which is why every engine call uses a safe call.
     */
    private var playbackEngine: PlaybackEngine? = null
    /**
     * Passed into every PlayRequest and reapplied whenever the engine reports event 50000;
     * onPrepareFromMediaId overwrites it with the "speed" extra, and Bundle.getFloat yields 0f
     * when that key is absent.
     */
    private var playbackSpeed = 1f
    private var eventSubscription: Subscription? = null
    /**
     * Set by onPrepareFromMediaId and reused by onPlay to fetch the loan again when the engine is
     * neither paused nor playing.
     */
    private var mediaId: String? = null
    /**
     * Start offset given to the next PlayRequest built by playChapterInfo; seeks update it and
     * every chapter change resets it to 0.
     */
    private var chapterPosition: Long = 0
    /**
     * Index into quanerelInfo.chapters that picks the part and chapter numbers to play; it is also
     * published as the metadata track number.
     */
    private var chapterIndex: Int = 0
    /**
     * Decides whether buildNotification shows a pause or a play action.
     */
    private var playing = false
    /**
     * Koin resolves the repository lazily on first access through resolveDaoHelper or
     * daoHelperLazy.value.
     */
    private val daoHelperLazy: Lazy<CheckoutsRepository> = inject()
    private val resolveDaoHelper: CheckoutsRepository get() = daoHelperLazy.value
    /**
     * Assigned only when fetchLoan returns a loan with book info, so code that runs before a
     * successful prepare must check ::quanerelInfo.isInitialized.
     */
    private lateinit var quanerelInfo: BookInfo

    /**
     * Foreground is entered on every start command, even before any book is prepared, so the
     * notification can have an empty title and author.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Binding also enters the foreground, because a browser client may connect without sending a
     * start command.
     */
    override fun onBind(intent: Intent?): IBinder? {
        startForeground(NOTIFICATION_ID, buildNotification())
        return super.onBind(intent)
    }

    private var mediaSession: MediaSessionCompat? = null
    @Suppress("SpellCheckingInspection")
    private val channelName: String = "whitelabel Media Channel"
    /**
     * One builder is reused by onSetPlaybackSpeed and toPlaybackState, so the actions set in
     * onCreate carry into every later state.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder

    private var title = ""
    /**
     * A 1x1 placeholder that stays in place when the cover download fails.
     */
    private var cover: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private var author = ""
    private var recordId = ""
    private var loanId = ""
    override fun onCreate() {
        super.onCreate()
        // From Android 13 the receiver is not exported, so only broadcasts from this app, such as
        // the notification actions, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(broadcastReceiver, IntentFilter(MEDIA_ACTION), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(broadcastReceiver, IntentFilter(MEDIA_ACTION))
        // Without an initialized engine the else branch calls stopSelf, leaving mediaSession and
        // eventSubscription null.
        if (AudioEngine.initialized()) {
            playbackEngine = AudioEngine.getInstance()
                ?.playbackEngine
            playbackEngine?.manageBecomingNoisy(true)
            // Create a MediaSessionCompat
            val session = MediaSessionCompat(baseContext, "QUANEREL_SERVICE")

            stateBuilder = PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
            // Publishes a state that has only the supported actions and no playback state yet.
            session.setPlaybackState(stateBuilder.build())

            session.setCallback(object : MediaSessionCompat.Callback() {
                // Runs on GlobalScope, so the loan lookup and the blocking Glide get() stay off
                // the caller's thread. When there is no loan, nothing else changes, and the extras
                // are read only when the license id is non-empty.
                override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                    GlobalScope.launch {
                        this@QuanerelPlayerService.mediaId = mediaId
                        // Resets the stats interval start, so the first report measures time from
                        // this prepare.
                        lastUpdateTime = System.currentTimeMillis()
                        quanerelInfo = resolveDaoHelper.fetchLoan(mediaId.orEmpty())?.bookInfo ?: return@launch
                        quanerelInfo.license.takeIf { it.id.isNotEmpty() }?.let {
                            extras?.let {
                                title = extras.getString("title") ?: ""
                                val coverUrl = extras.getString("cover") ?: ""
                                // submit().get() blocks until the bitmap arrives; runCatching
                                // keeps the previous cover if loading throws.
                                cover = runCatching { Glide.with(this@QuanerelPlayerService).asBitmap().load(coverUrl).submit().get() }.getOrDefault(cover)
                                author = extras.getString("author") ?: ""
                                recordId = extras.getString("recordId") ?: ""
                                loanId = extras.getString("LoanId") ?: ""
                                // The "chapters" extra holds the chapter index to start from, not
                                // a count; a missing key gives index 0.
                                chapterIndex = extras.getInt("chapters")
                                chapterPosition = extras.getLong("position")
                                playbackSpeed = extras.getFloat("speed")
                            }
                            // Must come after the extras are read, because playChapterInfo builds
                            // its request from chapterIndex, chapterPosition and playbackSpeed.
                            playChapterInfo(it)
                            playing = true
                            resolveProgressTracker().start()
                            startForeground(NOTIFICATION_ID, buildNotification())
                        }
                    }
                }

                // Three cases: a paused engine resumes; an idle engine gets a fresh play request
                // from the stored index and position; an engine that is already playing only gets
                // the state and notification refresh below. The refetch in runBlocking blocks the
                // calling thread until the repository answers.
                override fun onPlay() {
                    if (playbackEngine?.isPaused == true) {
                        playbackEngine?.resume()
                    } else if (playbackEngine?.isPlaying != true) {
                        runBlocking {
                            quanerelInfo = daoHelperLazy.value.fetchLoan(mediaId.orEmpty())?.bookInfo ?: return@runBlocking
                            quanerelInfo.license.takeIf { it.id.isNotEmpty() }?.let {
                                playChapterInfo(it)
                            }
                        }
                    }
                    playing = true
                    resolveProgressTracker().start()
                    startForeground(NOTIFICATION_ID, buildNotification())
                    // A positive timerDuration means the sleep timer was paused by onPause, so it
                    // restarts with the remaining time and the option that was chosen.
                    if (timerDuration > 0) {
                        SleepTimer.start(timerDuration)
                        SleepTimer.notifyOptionSelected(timerOption)
                    }
                    // Cleared so that a later timer stop resets timerDuration again.
                    pausedByTimer = false
                }

                override fun onSeekTo(pos: Long) {
                    playbackEngine?.seekTo(pos)
                    // Kept so that a later restart through onPlay or playChapterInfo begins at the
                    // seek target.
                    chapterPosition = pos
                }

                override fun onPause() {
                    playing = false
                    playbackEngine?.pause()
                    // The notification is reposted with the play action before
                    // stopForeground(false), which leaves it visible after the service leaves the
                    // foreground.
                    NotificationManagerCompat.from(this@QuanerelPlayerService)
                        .notify(NOTIFICATION_ID, buildNotification())
                    resolveProgressTracker().stop()
                    stopForeground(false)
                    // pausedByTimer is set before SleepTimer.stop so that timerListener.onStopped
                    // keeps the remaining timerDuration, which onPlay then resumes.
                    if (timerDuration > 0) {
                        pausedByTimer = true
                        SleepTimer.stop()
                    }
                }

                override fun onSetPlaybackSpeed(speed: Float) {
                    playbackSpeed = speed
                    // Keeps the current state and position from the controller and changes only
                    // the speed, so clients see the new rate at once.
                    session.setPlaybackState(stateBuilder.setState(
                        session.controller.playbackState.state,
                        session.controller.playbackState.position,
                        playbackSpeed
                    ).build())
                    playbackEngine?.setSpeed(speed)
                }

                override fun onSkipToNext() {
                    // Advances only below the last index: with 5 chapters, index 3 moves to 4, and
                    // at index 4 nothing happens.
                    if (::quanerelInfo.isInitialized && chapterIndex < quanerelInfo.chapters.size - 1) {
                        playbackEngine?.nextChapter()
                        chapterIndex++
                        chapterPosition = 0
                        updateSessionAndNotification()
                        // Stopping and restarting the tracker starts a new stats interval for the
                        // new chapter.
                        resolveProgressTracker().stop()
                        resolveProgressTracker().start()
                        startForeground(NOTIFICATION_ID, buildNotification())
                    }
                }

                // Playback and stats end here, but the notification and foreground state stay as
                // they were.
                override fun onStop() {
                    playbackEngine?.stop()
                    resolveProgressTracker().finish()
                    SleepTimer.stop()
                }

                override fun onSkipToPrevious() {
                    // At index 0 the call does nothing.
                    if (chapterIndex > 0) {
                        playbackEngine?.previousChapter()
                        chapterIndex--
                        chapterPosition = 0
                        updateSessionAndNotification()
                        resolveProgressTracker().stop()
                        resolveProgressTracker().start()
                        startForeground(NOTIFICATION_ID, buildNotification())
                    }
                }

                override fun onSkipToQueueItem(id: Long) {
                    // The queue id is used directly as the chapter index, so it must lie within
                    // quanerelInfo.chapters, and quanerelInfo must already be loaded.
                    chapterIndex = id.toInt()
                    chapterPosition = 0
                    quanerelInfo.license.takeIf { it.id.isNotEmpty() }?.let {
                        // Always starts at offset 0, unlike playChapterInfo, which starts at
                        // chapterPosition.
                        val request = PlayRequest(
                            it.id,
                            quanerelInfo.mediaId,
                            quanerelInfo.chapters[chapterIndex].partNumber,
                            quanerelInfo.chapters[chapterIndex].chapterNumber,
                            0,
                            playbackSpeed,
                            false
                        )
                        playbackEngine?.play(request)
                        resolveProgressTracker().stop()
                        resolveProgressTracker().start()
                        updateSessionAndNotification()
                        startForeground(NOTIFICATION_ID, buildNotification())
                    }
                }

                override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
                    super.onCommand(command, extras, cb)
                }

                override fun onCustomAction(action: String, extras: Bundle?) {
                    super.onCustomAction(action, extras)
                }
            })
            // Hands the session to connecting browser clients; the base class needs this token
            // from onCreate.
            sessionToken = session.sessionToken
            session.isActive = true
            mediaSession = session

            // Translates each engine event into session state and reacts to chapter ends; the
            // subscription is dropped in onDestroy.
            eventSubscription = playbackEngine?.events()?.subscribe(object : Observer<PlaybackEvent?> {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {

                }

                override fun onNext(playbackEvent: PlaybackEvent?) {
                    playbackEvent?.apply {
                        // Only codes listed in stateMap change the session state; other codes only
                        // reach the checks below.
                        if (stateMap.containsKey(this.code)) {
                            mediaSession?.setPlaybackState(toPlaybackState(playbackEvent))
                        }
                        // 50001: the current chapter has finished
                        if (playbackEvent.code == 50001) {
                            // While a sleep timer runs, a chapter end stops playback, cancels the
                            // timer and closes the stats; the return skips the chapter advance
                            // below.
                            if (SleepTimer.isRunning()) {
                                mediaSession?.controller?.transportControls?.stop()
                                SleepTimer.cancel()
                                resolveProgressTracker().finish()
                                return
                            }
                        }
                        // Only the service's index, metadata and notification move here; no engine
                        // call is made, unlike onSkipToNext.
                        if (playbackEvent.code == 50001 && ::quanerelInfo.isInitialized && chapterIndex < quanerelInfo.chapters.size - 1) {
                            // As in onSkipToNext, the end of the last chapter keeps the index on
                            // it.
                            advanceToNextChapter()
                        }

                        // Code 50000 maps to STATE_PLAYING, so the chosen speed is applied again
                        // each time the engine reports playing.
                        if (playbackEvent.code == 50000) {
                            playbackEngine?.setSpeed(playbackSpeed)
                        }
                    }
                }
            })
            startForeground(NOTIFICATION_ID, buildNotification())

            // Registered here and removed in onDestroy.
            SleepTimer.addListener(timerListener)

            resolveProgressTracker().setProvider(object : StatsHelper.StatsProvider {
                // Percent is position * 100 / chapter duration: at position 30000 with duration
                // 120000 it reports 25.0. The math runs in Float, so a duration of 0 gives
                // Infinity, or NaN at position 0, instead of throwing.
                override fun getMediaInfo(): StatsHelper.StatisticsMediaInfo? {
                    var info: StatsHelper.StatisticsMediaInfo? = null
                    // info stays null when there is no media session or no book info yet.
                    runOnMainThread {
                        mediaSession?.takeIf { ::quanerelInfo.isInitialized }?.let {
                            info = StatsHelper.StatisticsMediaInfo(
                                recordId,
                                loanId,
                                quanerelInfo.mediaId,
                                it.controller.playbackState.position.toInt(),
                                (it.controller.playbackState.position * 100f / it.controller.metadata.getLong(
                                    MediaMetadataCompat.METADATA_KEY_DURATION
                                )).toDouble(),
                                chapterIndex,
                                lastUpdateTime,
                                System.currentTimeMillis(),
                                true
                            )
                        }
                    }
                    return info
                }

                // The next report then covers only the time since this update.
                override fun onStatisticsUpdated() {
                    // Reset the timer
                    lastUpdateTime = System.currentTimeMillis()
                }
            })
        } else {
            stopSelf()
        }
    }

    private var lastUpdateTime = 0L

    /**
     * Called from the event handler at a chapter end; its callers check first that a next chapter
     * exists.
     */
    private fun advanceToNextChapter() {
        chapterIndex++
        chapterPosition = 0
        updateSessionAndNotification()
        resolveProgressTracker().stop()
        resolveProgressTracker().start()
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // getInt returns 0 when the extra is missing, which matches no branch, so the
            // broadcast is ignored.
            val event = intent?.extras?.getInt("MediaCode")
            if (event == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                // Only pause, play, previous and next are tracked in analytics; stop is forwarded
                // without an event.
                resolveAnalytics.trackEvent("EVENT_AUDIO_PAUSE_MINIPLAYER")
                mediaSession?.controller?.transportControls?.pause()
            } else if (event == KeyEvent.KEYCODE_MEDIA_PLAY) {
                resolveAnalytics.trackEvent("EVENT_AUDIO_PLAY_MINIPLAYER")
                mediaSession?.controller?.transportControls?.play()
            } else if (event == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                resolveAnalytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER")
                mediaSession?.controller?.transportControls?.skipToPrevious()
            } else if (event == KeyEvent.KEYCODE_MEDIA_NEXT) {
                resolveAnalytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER")
                mediaSession?.controller?.transportControls?.skipToNext()
            } else if (event == KeyEvent.KEYCODE_MEDIA_STOP) {
                mediaSession?.controller?.transportControls?.stop()
            }
        }
    }

    /**
     * Requires quanerelInfo to be loaded and chapterIndex to be within its chapters list.
     */
    private fun playChapterInfo(it: LicenseRequest) {
        val request = PlayRequest(
            it.id,
            quanerelInfo.mediaId,
            quanerelInfo.chapters[chapterIndex].partNumber,
            quanerelInfo.chapters[chapterIndex].chapterNumber,
            chapterPosition,
            playbackSpeed,
            false
        )
        playbackEngine?.play(request)

        publishChapters()
        updateSessionAndNotification()
    }

    /**
     * Numbering restarts with each part. Within a part, 0-based chapter numbers are kept and
     * 1-based numbers are shifted down, so a part numbered 0,1,2 gives orders 0,1,2 and a part
     * numbered 1,2 gives 0,1. Only the first chapter seen of each part decides the shift.
     */
    private fun publishChapters() {
        val extras = Bundle()
        var hasZero = false
        var currentPart = -1
        extras.putParcelableArray("chapters", quanerelInfo.chapters.map {
            if (it.partNumber != currentPart) {
                currentPart = it.partNumber
                hasZero = it.chapterNumber == 0
            }
            ChapterInfo(
                it.name,
                it.duration / 1000,
                quanerelInfo.mediaId.ifEmpty {
                    quanerelInfo.recordId
                },
                it.partNumber,
                it.chapterNumber - if (hasZero) 0 else 1
            )
        }.toTypedArray())
        mediaSession?.setExtras(extras)
    }

    /**
     * The chapter duration set here is the denominator that the stats provider reads back from the
     * controller metadata.
     */
    private fun updateSessionAndNotification() {
        mediaSession?.apply {
            setMetadata(
                MediaMetadataCompat.Builder()
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, quanerelInfo.chapters[chapterIndex].duration)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, chapterIndex.toLong())
                    .build()
            )
        }
        startForeground(NOTIFICATION_ID, buildNotification())
    }


    /**
     * Every client gets the same root, and the root has no children.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(ArrayList<MediaBrowserCompat.MediaItem>())
    }

    /**
     * From Android S a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used there;
     * older versions use FLAG_UPDATE_CURRENT.
     */
    private fun pendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }
    private fun buildNotification(): Notification {
        // Creating a channel with an existing id does not reset settings the user changed, so
        // calling this for every notification is harmless.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("es.velvitro.eleo", channelName)
        } else ""
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentTitle(title)
        builder.setContentText(author)
        builder.setShowWhen(false)
        builder.setContentIntent(mediaSession?.controller?.sessionActivity)
        // Dismissing the notification sends KEYCODE_MEDIA_STOP, which stops playback.
        builder.setDeleteIntent(PendingIntent.getBroadcast(
            this,
            KeyEvent.KEYCODE_MEDIA_STOP,
            Intent(MEDIA_ACTION).putExtra("MediaCode", KeyEvent.KEYCODE_MEDIA_STOP),
            pendingIntentFlags()
        ))
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSmallIcon(R.drawable.i_headset)
        builder.color = ContextCompat.getColor(this, R.color.app_color)
        builder.addAction(
            NotificationCompat.Action(
                R.drawable.i_skip_previous_24,
                getString(R.string.media3_controls_seek_to_previous_description),
                PendingIntent.getBroadcast(
                    this,
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                    Intent(MEDIA_ACTION).putExtra("MediaCode", KeyEvent.KEYCODE_MEDIA_PREVIOUS),
                    pendingIntentFlags()
                )
            )
        )
        // Pause is shown while playing, play otherwise; onPause rebuilds the notification after
        // clearing the flag.
        if (playing) {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.i_pause_24,
                    getString(R.string.media3_controls_pause_description),
                    PendingIntent.getBroadcast(
                        this,
                        KeyEvent.KEYCODE_MEDIA_PAUSE,
                        Intent(MEDIA_ACTION).putExtra("MediaCode", KeyEvent.KEYCODE_MEDIA_PAUSE),
                        pendingIntentFlags()
                    )
                )
            )
        } else {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.i_play_24,
                    getString(R.string.media3_controls_play_description),
                    PendingIntent.getBroadcast(
                        this,
                        KeyEvent.KEYCODE_MEDIA_PLAY,
                        Intent(MEDIA_ACTION).putExtra("MediaCode", KeyEvent.KEYCODE_MEDIA_PLAY),
                        pendingIntentFlags()
                    )
                )
            )
        }
        builder.addAction(
            NotificationCompat.Action(
                R.drawable.i_skip_next_24,
                getString(R.string.media3_controls_seek_to_next_description),
                PendingIntent.getBroadcast(
                    this,
                    KeyEvent.KEYCODE_MEDIA_NEXT,
                    Intent(MEDIA_ACTION).putExtra("MediaCode", KeyEvent.KEYCODE_MEDIA_NEXT),
                    pendingIntentFlags()
                )
            )
        )
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The session token links the notification to the session; it is null when the engine was
        // never initialized.
        builder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
        )
        return builder.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.setLightColor(ContextCompat.getColor(this, R.color.app_color))
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val service = NotificationManagerCompat.from(this)
        service.createNotificationChannel(channel)

        return channelId
    }

    @SuppressLint("NewApi", "WrongConstant")
    override fun onDestroy() {
        super.onDestroy()
        // Releases the session, stops engine events, closes stats, then removes the receiver and
        // listener that onCreate registered.
        mediaSession?.release()
        eventSubscription?.unsubscribe()
        resolveProgressTracker().finish()
        // onCreate registers the receiver in both branches, so unregistering here always matches a
        // registration.
        unregisterReceiver(broadcastReceiver)
        SleepTimer.removeListener(timerListener)
    }

    private fun toPlaybackState(event: PlaybackEvent): PlaybackStateCompat {
        // Error events keep the previous state and add an error message. Other events map their
        // code to a state, with STATE_NONE as fallback, and a missing position or buffered
        // position is reported as unknown.
        if (event.isError) {
            return stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, event.message).build()
        } else {
            val state = stateMap[event.code] ?: PlaybackStateCompat.STATE_NONE
            return stateBuilder.setState(state, event.position ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, playbackSpeed)
                .setBufferedPosition(event.bufferedPosition ?: PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN)
                .build()
        }
    }

    // Quanerel event codes mapped to media session playback states
    private val stateMap = mapOf(
        50000 to PlaybackStateCompat.STATE_PLAYING,
        50003 to PlaybackStateCompat.STATE_PAUSED,
        50004 to PlaybackStateCompat.STATE_STOPPED,
        50005 to PlaybackStateCompat.STATE_CONNECTING,
        50006 to PlaybackStateCompat.STATE_BUFFERING,
        51000 to PlaybackStateCompat.STATE_ERROR
    )

    private val resolveAnalytics: AnalyticsTracker by inject()
    private val progressTrackerLazy: Lazy<StatsHelper> = inject()
    private fun resolveProgressTracker(): StatsHelper = progressTrackerLazy.value
    /**
     * -1 means there is no timer to resume; a positive value is the remaining time, updated on
     * each tick.
     */
    private var timerDuration: Long = -1L
    private var timerOption: SleepTimerAdapter.SleepTimer = SleepTimerAdapter.SleepTimer.DISABLED
    private var pausedByTimer = false

    /**
     * Keeps the remaining time and option so that onPause and onPlay can stop and restart the
     * shared SleepTimer.
     */
    private val timerListener = object : SleepTimer.SleepTimerListener {
        override fun onTick(remainingTime: Long) {
            timerDuration = remainingTime
        }

        override fun onOptionChanged(timerOption: SleepTimerAdapter.SleepTimer) {
            this@QuanerelPlayerService.timerOption = timerOption
        }

        override fun onStarted() {
            // Every start sets END_CHAPTER; a later onOptionChanged replaces it.
            timerOption = SleepTimerAdapter.SleepTimer.END_CHAPTER
        }

        override fun onStopped() {
            // When onPause stopped the timer, the remaining time is kept for onPlay.
            if (!pausedByTimer) timerDuration = -1L
        }

        override fun onFinished() {
            // Pauses through the session so that onPause runs; the fields are then reset so a
            // later play does not restart the timer.
            mediaSession?.controller?.transportControls?.pause()
            resolveProgressTracker().stop()
            timerDuration = -1L
            timerOption = SleepTimerAdapter.SleepTimer.DISABLED
        }
    }

    companion object {
        /**
         * Used both for the receiver's filter and for every notification intent, so the two must
         * stay equal.
         */
        const val MEDIA_ACTION = "com.velvitro.MEDIA_ACTION"
        private const val NOTIFICATION_ID = 42
    }

    /**
     * Parcelable entry that publishChapters puts into the session extras; writeToParcel and
     * createFromParcel must use the same field order.
     */
    class ChapterInfo(val title: String, val duration: Long, val id: String, val part: Int, val order: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeLong(duration)
            out.writeString(id)
            out.writeInt(part)
            out.writeInt(order)
        }

        companion object {
            @JvmField
            val CREATOR = ChapterInfoCreator()
        }

        class ChapterInfoCreator: Parcelable.Creator<ChapterInfo> {
            override fun createFromParcel(parcel: Parcel): ChapterInfo {
                // The strings are written from non-null properties, so the non-null assertions
                // hold for parcels this class wrote.
                return ChapterInfo(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<out ChapterInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Compares all five fields, matching the fields hashCode combines, so equal entries hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChapterInfo) return false
            if (title != other.title) return false
            if (duration != other.duration) return false
            if (id != other.id) return false
            if (part != other.part) return false
            if (order != other.order) return false

            return true
        }

        override fun hashCode(): Int {
            // Each field is folded in with the multiplier 31, in the same order as equals compares
            // them.
            var result = title.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + part
            result = 31 * result + order
            return result
        }

        override fun toString(): String {
            return "ChapterInfo(title=$title, duration=$duration, id=$id, part=$part, order=$order)"
        }
    }
}
