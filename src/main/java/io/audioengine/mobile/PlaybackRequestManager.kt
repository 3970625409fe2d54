/*
 * Turns playback requests arriving as Rx notifications into calls on an injected media player, and
 * keeps that player's playlist current as downloads change. A play request first announces a
 * preparing event and state. It then builds the chapter list either from local storage alone, when
 * the title is fully downloaded, or by zipping local chapters with the server playlist, and hands
 * the list to the player on the player's looper. Failures in these paths become error
 * PlaybackEvents on the player's event bus rather than exceptions. The player, with its event bus
 * and state, is shared by every path here.
 */
package io.audioengine.mobile

import java.net.HttpURLConnection
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements Observer of Any so a request stream can be subscribed to it directly; the same config
 * is passed as the Koin parameter to both the service and the player.
 */
internal class PlaybackRequestManager(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent(), Observer<Any> {

    /**
     * Koin's inject is lazy, so each of these is resolved on first use rather than at
     * construction.
     */
    private val audioEngineService: AudioEngineService by inject { parametersOf(audioEngineConfig) }
    private val persistenceEngine: PersistenceEngine by inject()
    private val downloadEngine: DownloadEngine by inject()
    internal val quanerelMediaPlayer: QuanerelMediaPlayer by inject { parametersOf(audioEngineConfig) }

    /**
     * The subscription starts as soon as the manager is built and lives as long as the download
     * engine's event stream does.
     */
    init {
        // keep the player's playlist in sync with downloads of the current title
        downloadEngine.allEvents()
            .filter { event ->
                event.code == 40002 || event.code == 40005 ||
                    event.code == 40006 || event.code == 40202
            }
            .subscribe(object : Observer<DownloadEvent> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {}

                override fun onNext(downloadEvent: DownloadEvent) {
                    // Any of these events for another title is ignored, as is an event arriving
                    // before anything is loaded.
                    if (quanerelMediaPlayer.content != null && quanerelMediaPlayer.content?.id == downloadEvent.content?.id) {
                        // One code rebuilds from the title's full chapter list; the other three
                        // filtered codes update only the chapter carried by the event.
                        when (downloadEvent.code) {
                            40006 -> {
                                // reload every chapter of the title
                                for (chapter in downloadEngine.getChapters(downloadEvent.content!!.id).toBlocking().single()) {
                                    quanerelMediaPlayer.updatePlaylist(chapter)
                                }
                            }
                            else -> {
                                quanerelMediaPlayer.updatePlaylist(downloadEvent.chapter)
                            }
                        }
                    }
                }
            })
    }

    private fun downloadedAndPlayable(contentId: String): Boolean {
        val chapters = persistenceEngine.getChapters(contentId).toBlocking().single()
        if (chapters != null && chapters.isNotEmpty()) {
            // every chapter must be downloaded
            for (chapter in chapters) {
                if (chapter.downloadStatus != DownloadStatus.DOWNLOADED) {
                    return false
                }
            }
            return true
        } else {
            // no chapters returned from db, so not downloaded yet
            return false
        }
    }

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        e.message
    }

    /**
     * Each known request type maps to one player call; any other object falls through the else
     * branch and is ignored.
     */
    override fun onNext(request: Any) {
        when (request) {
            is PlayRequest -> loadAndPlay(request)
            is PausePlaybackRequest -> quanerelMediaPlayer.pause()
            is StopRequest -> quanerelMediaPlayer.stop()
            is ResumeRequest -> quanerelMediaPlayer.resume()
            is SeekRequest -> quanerelMediaPlayer.seekTo(request.position)
            is PlayNextRequest -> quanerelMediaPlayer.next()
            is PlayPreviousRequest -> quanerelMediaPlayer.previous()
            else -> {
            }
        }
    }

    private fun loadAndPlay(request: PlayRequest) {
        // Content and chapter are built from the request's ids alone, so they carry only
        // contentId, part and chapter.
        val content = Content(contentId = request.contentId)
        val chapter = Chapter(contentId = request.contentId, part = request.part, chapter = request.chapter)
        // Sent before any chapter lookup, so listeners see the preparing event even when the load
        // later fails; position and speed come straight from the request.
        val preparingEvent = PlaybackEvent(
            null,
            false,
            50005,
            "playback preparing",
            null,
            content,
            chapter,
            request.position,
            0L,
            0L,
            0,
            request.speed,
            chapter.downloadStatus != DownloadStatus.DOWNLOADED
        )
        quanerelMediaPlayer.eventBus.send(preparingEvent)
        quanerelMediaPlayer.stateBus.send(PlayerState.PREPARING)

        // One loader serves both branches below; it runs on the player's looper, so the player is
        // only driven from that thread.
        val loader =
            object : Observer<List<Chapter>> {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    e.message
                    val error = PlaybackEvent(
                        null,
                        true,
                        AudioEngineEvent.CHAPTER_NOT_FOUND,
                        "Error getting chapter: " + e.message,
                        null,
                        content,
                        chapter,
                        request.position,
                        0L,
                        0L,
                        0,
                        request.speed,
                        chapter.downloadStatus != DownloadStatus.DOWNLOADED
                    )
                    // A failed chapter stream ends playback setup here; the player's loadAndPlay
                    // is not called.
                    sendEvent(error)
                }

                override fun onNext(chapters: List<Chapter>) {
                    // The lookup relies on Chapter equality between the request-built chapter and
                    // the list entries; the list's own element is then passed on, since it holds
                    // the stored or playlist fields the request lacks.
                    val idx = chapters.indexOf(chapter)
                    "Looking for chapter index " + idx + " in list of " + chapters.size + " chapters."
                    if (idx != -1 && idx <= chapters.size) {
                        val thisChapter = chapters[idx]
                        // The whole list goes to the player, which is what next and previous
                        // requests later move through.
                        quanerelMediaPlayer.loadAndPlay(content, chapters, thisChapter, request)
                    } else {
                        val playerError = PlaybackEvent(
                            null, true, AudioEngineEvent.CHAPTER_NOT_FOUND, "" + chapter.friendlyName() + " (" + idx + ") not found in playlist of size " + chapters.size + "!", null,
                            content,
                            chapter,
                            request.position,
                            0L,
                            0L,
                            0,
                            request.speed,
                            chapter.downloadStatus != DownloadStatus.DOWNLOADED
                        )
                        sendEvent(playerError)
                    }
                }
            }

        // The status check blocks the calling thread until the download engine answers.
        if (downloadEngine.getStatus(request.contentId).toBlocking().single() == DownloadStatus.DOWNLOADED) {
            // take(1) keeps only the first chapter list, so later database updates do not restart
            // playback.
            downloadEngine.getChapters(request.contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(quanerelMediaPlayer.looper))
                .take(1)
                .subscribe(loader)
        } else {
            // Pairs the first local chapter list with the server playlist; the result is produced
            // only once both have emitted.
            downloadEngine.getChapters(request.contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .take(1)
                .zipWith(playlistFromApi(request)) { persistentChapters, playlistChapters ->
                    if (playlistChapters.isEmpty()) {
                        // An empty server list, including the empty playlist returned on an HTTP
                        // error, falls back to the local chapters.
                        return@zipWith persistentChapters
                    }
                    // For example, server [c1, c2, c3] with local c2 DOWNLOADED gives [c1, local
                    // c2, c3]; a local entry that is not downloaded keeps the server copy.
                    val correctList = ArrayList(playlistChapters)
                    for (i in 0 until correctList.size) {
                        // prefer the downloaded copy of a playlist chapter
                        val indexOf = persistentChapters.indexOf(correctList[i])
                        if (persistentChapters.contains(correctList[i])) {
                            if (persistentChapters[indexOf].downloadStatus == DownloadStatus.DOWNLOADED) {
                                correctList[i] = persistentChapters[indexOf]
                            }
                        }
                    }
                    correctList
                }
                .observeOn(AndroidSchedulers.from(quanerelMediaPlayer.looper))
                .subscribe(loader)
        }
    }

    /**
     * Fetches the title's playlist with the request's license and turns it into chapters stamped
     * with this title's id and the playlist token.
     */
    private fun playlistFromApi(request: PlayRequest): Observable<List<Chapter>> {
        val playlistRequest = PlaylistRequest(request.license, null)
        val playlist = audioEngineService.getPlaylist(audiobookId = request.contentId, playlistRequest = playlistRequest)
            .map<Playlist?> { response ->
                "Playlist response code is ${response.code()}"
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The body of a 200 reply may still be null; the next map then yields an empty
                    // list.
                    response.body()
                } else {
                    val code: Int
                    val message = response.message()
                    // Known HTTP statuses get their own event code; any other non-200 status is
                    // reported as a generic HTTP error.
                    code = when {
                        response.code() == HttpURLConnection.HTTP_FORBIDDEN -> AudioEngineEvent.FORBIDDEN
                        response.code() == HttpURLConnection.HTTP_NOT_FOUND -> AudioEngineEvent.AUDIO_NOT_FOUND
                        response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> AudioEngineEvent.UNAUTHORIZED
                        else -> AudioEngineEvent.HTTP_ERROR
                    }
                    val error = PlaybackEvent(
                        null,
                        true,
                        code,
                        message,
                        null,
                        Content(contentId = request.contentId),
                        Chapter(contentId = request.contentId, part = request.part, chapter = request.chapter),
                        0L,
                        0L,
                        0L,
                        0,
                        1.0f
                    )
                    // The error is reported here, and the stream still continues with an empty
                    // playlist, so the zip in loadAndPlay falls back to local chapters instead of
                    // failing.
                    sendEvent(error)
                    Playlist(ArrayList<Chapter>(), null, null)
                }
            }
            .map<List<Chapter>> {
                val chapters = it?.chapters ?: ArrayList<Chapter>()
                val list = ArrayList<Chapter>()
                for (chapter in chapters) {
                    // Every chapter gets the request's contentId and the playlist's token, so they
                    // line up with locally stored chapters of the same title.
                    list.add(chapter.toBuilder().contentId(request.contentId).playlistToken(it?.token).build())
                }
                list
            }
        return playlist
    }

    fun sendEvent(event: PlaybackEvent) {
        "Sending event $event"
        // Error events share the player's bus, so subscribers of events() receive them alongside
        // the player's own events.
        quanerelMediaPlayer.eventBus.send(event)
    }

    fun getSpeed(): Float {
        // The player's speed is exposed as a Float; setSpeed below passes a new value straight to
        // the player.
        return quanerelMediaPlayer.speed.toFloat()
    }

    fun setSpeed(speed: Float) {
        quanerelMediaPlayer.setSpeed(speed)
    }

    /**
     * These properties read the player's current state on each access and hold no copy here.
     */
    val chapter: Chapter?
        get() = quanerelMediaPlayer.chapter

    val content: Content?
        get() = quanerelMediaPlayer.content

    val position: Long
        get() = quanerelMediaPlayer.position

    /**
     * Both streams come from the player itself, so the PREPARING state and events sent in
     * loadAndPlay appear on them.
     */
    fun events(): Observable<PlaybackEvent> {
        return quanerelMediaPlayer.events()
    }

    fun getState(): Observable<PlayerState> {
        return quanerelMediaPlayer.playerState
    }

    val eventBus: PlayerEventBus
        get() = quanerelMediaPlayer.eventBus
}
