/*
 * Downloads the audio chapters of one content item for a single DownloadRequest, running the work
 * as a coroutine on the IO dispatcher. start() fetches content metadata and the playlist from
 * AudioEngineService and builds a download order, rotated for wrap requests. It marks matching
 * chapters QUEUED in PersistenceEngine, then fetches each in-request chapter one after another
 * with OkHttp into files supplied by StorageManager. update(), the ProgressListener callback,
 * turns byte counts into chapter and content percentages for DownloadRequestManager and records
 * finished files. pause() and cancel() set flags that the chapter loop checks and abort the live
 * call and job, so start() must run first because downloadJob is lateinit.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.HttpException
import rx.Observable
import rx.Subscriber
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

class Download internal constructor(
    private val context: Context,
    private val audioEngineService: AudioEngineService,
    private val persistenceEngine: PersistenceEngine,
    private val downloadRequestManager: DownloadRequestManager,
    private val storageManager: StorageManager,
    internal val request: DownloadRequest
) : ProgressListener, CoroutineScope {
    /**
     * Percent of the current chapter received, recomputed in update() and also passed to
     * downloadStarted for the next chapter.
     */
    private var chapterPercentage: Int = 0
    /**
     * Rebuilt for every chapter by getClient, because its interceptor is bound to that chapter.
     */
    private var client: OkHttpClient? = null
    private var contentPercentage: Int = 0
    private var currentChapter: Chapter? = null
    /**
     * The in-flight OkHttp call, kept so pause() and cancel() can abort a blocking transfer.
     */
    private var downloadCall: Call? = null
    /**
     * Assigned only in start(); reading it earlier, as pause() or cancel() would, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadJob: Job
    /**
     * Target file of the chapter being fetched; update() reads it when done is true, so it must be
     * set before the body finishes.
     */
    private var downloadLocation: File? = null

    private var response: Response? = null
    private var sink: BufferedSink? = null
    /**
     * Parent job of every coroutine launched through coroutineContext.
     */
    var job: Job = Job()
    /**
     * Starts as a placeholder holding only the contentId and is replaced by the API result in
     * start().
     */
    private var content: Content? = Content(request.contentId)
    /**
     * Chapters in the API's playlist order; inRequest and isStartingChapter search this list.
     */
    private var playlist = ArrayList<Chapter>()
    /**
     * Chapters in download order, which differs from playlist only for TO_END_WRAP; the
     * contains(Chapter) operator checks this list, so it is empty until start() fills it.
     */
    private var chapters = ArrayList<Chapter>()
    /**
     * One builder shared across chapters; getClient clears its interceptors before adding a new
     * one.
     */
    private val okClientBuilder = OkHttpClient.Builder()

    var isPaused: Boolean = false
        private set
    var isCancelled: Boolean = false
        private set
    var isRunning: Boolean = false
        private set
    private var error: Boolean = false
    private val finished = false

    /**
     * Coroutines launched here run on the context from Dispatchers.IO combined with job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO.plus(job)


    /**
     * Blocks on the first persisted status for the chapter and returns true only for DOWNLOADED,
     * so QUEUED or DOWNLOADING chapters are fetched again.
     */
    private fun alreadyDownloaded(chapter: Chapter): Boolean {
        "Checking if ${chapter.friendlyName()} is already downloaded."
        "Download status is ${persistenceEngine.status(request.contentId, chapter).toBlocking().first()}"
        return persistenceEngine.status(request.contentId, chapter).toBlocking().first() ==
                DownloadStatus.DOWNLOADED
    }

    private suspend fun contentFromApi(request: DownloadRequest): Content {
        return audioEngineService.content(request.contentId).content
    }

    /**
     * Reports the failure with its error flag set to true, then resets persisted status. A SINGLE
     * request resets only its own part and chapter, while every other type resets the whole
     * content.
     */
    private fun downloadFailed(errorCode: Int, errorMessage: String?, chapter: Chapter?) {
        downloadRequestManager.downloadFailed(
            DownloadEvent(
                request.id,
                true,
                errorCode,
                errorMessage,
                content,
                chapter
            )
        )

        when (request.type) {
            DownloadRequest.Type.SINGLE -> persistenceEngine.resetDownloadStatus(
                request.contentId,
                request.part,
                request.chapter
            )
            else -> persistenceEngine.resetDownloadStatus(request.contentId)
        }
    }

    /**
     * Takes one snapshot of the stored chapters, keeps those still DOWNLOADING or QUEUED and
     * writes NOT_DOWNLOADED to all of them in a single update. This keeps an interrupted or failed
     * run from leaving chapters marked as pending.
     */
    private fun dequeueChapters() {
        persistenceEngine.getChapters(request.contentId)
            .take(1)
            .flatMap { chapterList -> Observable.from(chapterList) }
            .filter { chapter ->
                chapter.downloadStatus == DownloadStatus.DOWNLOADING
                        || chapter.downloadStatus == DownloadStatus.QUEUED
            }.toList()
            .subscribe(object : Subscriber<List<Chapter>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(chapters: List<Chapter>) {
                    val changes = ContentValues()
                    changes.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
                    persistenceEngine.update(request.contentId, chapters, changes)
                }
            })
    }

    /**
     * Returns true unless the request is restricted to wifi and no wifi connection is present.
     */
    private fun downloadAllowed(): Boolean {
        if (request.restrictToWifi) {
            wifiConnected()
            return wifiConnected()
        }
        return true
    }

    /**
     * Wraps each response body in a ProgressResponseBody given this Download, which is a
     * ProgressListener, and the chapter. Clearing first keeps a previous chapter's interceptor
     * from also wrapping this chapter's response.
     */
    private fun getClient(chapter: Chapter): OkHttpClient {
        okClientBuilder.interceptors().clear()
        okClientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalResponse = chain.proceed(chain.request())
                return originalResponse.newBuilder()
                    .body(
                        ProgressResponseBody(
                            originalResponse.body!!,
                            this@Download,
                            this@Download,
                            chapter
                        )
                    )
                    .build()
            }
        })

        return okClientBuilder.build()
    }

    /**
     * Decides whether a chapter belongs to the request. For SINGLE only the starting chapter
     * matches. For TO_END, a chapter matches once the starting chapter has been passed in playlist
     * order. Example with playlist [A,B,C] and start B: for C, the loop reaches B, sets
     * seenChapter, then meets C and returns true. For A, nothing matches before B and the result
     * is false.
     */
    private fun inRequest(chapter: Chapter): Boolean {
        var contains = false
        if (request.type == DownloadRequest.Type.SINGLE && isStartingChapter(chapter)) {
            contains = true
        } else {
            var seenChapter = false
            for (chapterFromList in playlist) {
                if (isStartingChapter(chapterFromList)) {
                    if (chapterFromList == chapter) {
                        contains = true
                        break
                    }

                    seenChapter = true
                } else if (request.type == DownloadRequest.Type.TO_END_WRAP || request.type == DownloadRequest.Type.TO_END && seenChapter && chapterFromList == chapter) {
                    contains = true
                    break
                }
            }
        }

        return contains
    }

    /**
     * Part and chapter both at -1 mean the request starts at the first playlist entry, which needs
     * a non-empty playlist. Otherwise a chapter matches on part and chapter numbers.
     */
    private fun isStartingChapter(chapter: Chapter): Boolean {
        return if (request.part == -1 && request.chapter == -1)
            chapter == playlist[0]
        else
            chapter.part == request.part && chapter.chapter == request.chapter
    }

    /**
     * Requests the playlist for the request's license; the returned token is copied onto every
     * chapter in start().
     */
    private suspend fun playlistFromApi(request: DownloadRequest): Playlist {
        return audioEngineService.playlist(
            request.contentId,
            PlaylistRequest(request.licenseId, 20480)
        )
    }

    /**
     * Persists QUEUED for one chapter, leaving its other columns unchanged.
     */
    private fun queueChapter(chapter: Chapter) {
        val changes = ContentValues()
        changes.put("downloadStatus", DownloadStatus.QUEUED.name)
        persistenceEngine.update(request.contentId, chapter, changes)
    }

    /**
     * Only chapters that are in the request and not already DOWNLOADED become QUEUED, so finished
     * chapters keep their status.
     */
    private fun queueChapters(chapters: ArrayList<Chapter>) {
        for (chapter in chapters) {
            if (inRequest(chapter) && !alreadyDownloaded(chapter)) {
                "Queueing chapter $chapter"
                queueChapter(chapter)
            }
        }
    }

    /**
     * Returns false when the system reports no wifi NetworkInfo, as well as when wifi exists but
     * is not connected.
     */
    private fun wifiConnected() =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
            ConnectivityManager.TYPE_WIFI
        )?.isConnected ?: false

    /**
     * Streams the whole body into the file through an okio sink. The finally block closes both the
     * sink and the response even on failure, and a rethrown IOException lands in start()'s
     * per-chapter catch.
     */
    @Throws(IOException::class)
    private fun writeResponseToFile(response: Response, file: File) {
        sink = file.sink().buffer()
        try {
            response.body?.source()?.let { sink!!.writeAll(it) }
        } catch (e: IOException) {
            "Exception writing file to disk. ${e.message}"
            throw e
        } finally {
            sink!!.close()
            response.close()
        }
    }

    /**
     * Sets the flags before aborting the call, so the IOException the aborted transfer raises is
     * treated as expected and not reported as a failure. The cancellation event is sent before the
     * call and job are stopped.
     */
    @Suppress("unused")
    fun cancel() {
        isCancelled = true
        isRunning = false
        downloadRequestManager.downloadCancelled(request, content)

        downloadCall?.cancel()
        downloadJob.cancel()
    }

    /**
     * Matches against the built download order, not against persisted chapters.
     */
    operator fun contains(chapter: Chapter) = chapters.contains(chapter)

    fun contains(contentId: String) = request.contentId == contentId

    /**
     * Reports currentChapter, which is still null if no chapter has begun downloading, then aborts
     * the call and job just as cancel() does.
     */
    @Suppress("unused")
    fun pause() {
        isPaused = true
        isRunning = false

        downloadRequestManager.downloadPaused(
            request,
            currentChapter
        )
        downloadCall?.cancel()

        downloadJob.cancel()
    }

    /**
     * Marks the download running and asks StorageManager to verify it before any network work
     * starts.
     */
    fun start() {
        isRunning = true

        storageManager.verifyDownload(request.contentId)

        // Handles exceptions that escape the launched block, such as failures of the content or
        // playlist API calls. HTTP 403, 404 and 401 map to their own AudioEngineEvent codes, other
        // HTTP errors to HTTP_ERROR, and IOException and any other exception to fixed numeric
        // codes. No chapter is attached to these reports. Coroutine cancellation from pause() or
        // cancel() does not reach this handler.
        val coroutineDownloadExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                "CoroutineExceptionHandler - ${exception.javaClass.name}: ${exception.message}"
                var errorCode: Int
                if (exception is HttpException) {
                    errorCode = if (exception.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        AudioEngineEvent.FORBIDDEN
                    } else if (exception.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        AudioEngineEvent.AUDIO_NOT_FOUND
                    } else if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AudioEngineEvent.UNAUTHORIZED
                    } else {
                        AudioEngineEvent.HTTP_ERROR
                    }
                } else if (exception is IOException) {
                    errorCode = 41006
                } else {
                    errorCode = 41000
                }

                error = true
                downloadFailed(
                    errorCode,
                    exception.message ?: "Exception downloading audio. ",
                    null
                )
            }

        // Runs on Dispatchers.IO, so the blocking persistence reads and synchronous HTTP calls
        // below stay off the main thread.
        downloadJob = launch(coroutineDownloadExceptionHandler) {

            // Replaces the placeholder content and stores it before the playlist is fetched.
            content = contentFromApi(request)
            content?.let {
                persistenceEngine.put(it)
            }
            val playlist = playlistFromApi(request)
            // Copies each API chapter, stamping it with the request's contentId and the playlist
            // token.
            for (chapter in playlist.chapters) {
                this@Download.playlist.add(
                    Chapter(
                        request.contentId,
                        chapter.part,
                        chapter.chapter,
                        chapter.duration,
                        chapter.downloadStatus,
                        chapter.size,
                        chapter.key,
                        chapter.url,
                        playlist.token
                    )
                )
            }
            "Got playlist. Has ${this@Download.playlist.size} chapters. Creating chapter array..."

            // insertAt returns to 0 at the starting chapter, so that chapter and those after it
            // land in front, with earlier ones following. Example with API order [A,B,C,D] and
            // start C: A goes to 0, giving [A]; B goes to 1, giving [A,B]; C goes to 0, giving
            // [C,A,B]; D goes to 1, giving [C,D,A,B].
            if (request.type == DownloadRequest.Type.TO_END_WRAP) {
                // inject the wrap into the correct location in the array
                var insertAt = 0
                for (chapter in playlist.chapters) {
                    // the starting chapter and everything after it go to the front
                    if (chapter.part == request.part && chapter.chapter == request.chapter) {
                        insertAt = 0
                    }

                    this@Download.chapters.add(
                        insertAt,
                        Chapter(
                            request.contentId,
                            chapter.part,
                            chapter.chapter,
                            chapter.duration,
                            chapter.downloadStatus,
                            chapter.size,
                            chapter.key,
                            chapter.url,
                            playlist.token
                        )
                    )
                    insertAt++
                }
            } else {
                // otherwise just tack on the rest of the chapters from the playlist
                for (chapter in playlist.chapters) {
                    this@Download.chapters.add(
                        Chapter(
                            request.contentId,
                            chapter.part,
                            chapter.chapter,
                            chapter.duration,
                            chapter.downloadStatus,
                            chapter.size,
                            chapter.key,
                            chapter.url,
                            playlist.token
                        )
                    )
                }
            }

            "Created array of ${this@Download.chapters.size} chapters. Filtering next..."

            // Queues every pending chapter before any transfer begins, so persisted status shows
            // the full remaining work.
            queueChapters(this@Download.chapters)

            // The flags are checked before each chapter; once paused or cancelled, the loop stops
            // and falls through to the final dequeue.
            for (chapter in this@Download.chapters) {
                if (!isPaused && !isCancelled) {
                    if (inRequest(chapter)) {
                        // For a chapter already on disk, calls update() with bytesRead equal to
                        // totalBytes at the stored size, which gives 100 percent. done is false,
                        // so the stored path is left untouched. It then reports completion without
                        // any network call.
                        if (alreadyDownloaded(chapter)) {
                            update(
                                this@Download,
                                chapter,
                                persistenceEngine.size(
                                    request.contentId,
                                    chapter.part,
                                    chapter.chapter
                                )
                                    .toBlocking().first(),
                                persistenceEngine.size(
                                    request.contentId,
                                    chapter.part,
                                    chapter.chapter
                                )
                                    .toBlocking().first(),
                                false
                            )

                            downloadRequestManager.downloadComplete(
                                this@Download,
                                content,
                                chapter,
                                100,
                                persistenceEngine.getDownloadedPercentage(request.contentId)
                                    .toBlocking().first().toInt()
                            )
                        } else {
                            // A failed chapter does not stop the loop; later chapters in the
                            // request are still attempted.
                            if (downloadAllowed()) {
                                "Chapter ${chapter.friendlyName()} is in request and not already downloaded. Proceeding with download."
                                currentChapter = chapter
                                val url = chapter.url
                                // A chapter without a URL is passed over without any event.
                                if (url != null) {
                                    val startRequest = Request.Builder().url(url).build()
                                    // A fresh client is built here because its interceptor
                                    // captures this chapter for progress reporting.
                                    client = getClient(chapter)
                                    downloadRequestManager.downloadStarted(
                                        request,
                                        chapter,
                                        chapterPercentage,
                                        contentPercentage
                                    )
                                    try {
                                        downloadLocation = storageManager.getAudioFile(
                                            request.contentId,
                                            chapter
                                        )
                                        "Download location will be ${downloadLocation?.absolutePath}"
                                        // Creates the parent directories, then checks that they
                                        // exist, reporting a failure when storage is unavailable.
                                        downloadLocation?.parentFile?.mkdirs()
                                        if (downloadLocation?.parentFile?.exists() == true) {
                                            downloadCall = client!!.newCall(startRequest)
                                            // Executes synchronously through the Firebase
                                            // Performance OkHttp wrapper, which blocks this IO
                                            // thread until the response headers arrive.
                                            response = FirebasePerfOkHttpClient.execute(downloadCall)
                                            // A success status streams the body to disk; any other
                                            // status is reported with the HTTP reason phrase.
                                            if (response!!.isSuccessful) writeResponseToFile(
                                                response!!,
                                                downloadLocation!!
                                            ) else {
                                                response!!.body?.string()
                                                error = true
                                                downloadFailed(
                                                    41021,
                                                    response!!.message,
                                                    chapter
                                                )
                                            }
                                        } else {
                                            error = true
                                            downloadFailed(
                                                41021,
                                                "Download location does not exist! Check storage and try again.",
                                                chapter
                                            )
                                        }
                                    } catch (e: IOException) {
                                        "Paused? $isPaused, Cancelled? $isCancelled"
                                        // When paused or cancelled, the IOException comes from
                                        // downloadCall.cancel() and is not reported. Otherwise the
                                        // message text picks the code: out of disk space, three
                                        // network-failure messages that map to NETWORK_ERROR, or a
                                        // general download code.
                                        if (!isPaused && !isCancelled) {
                                            error = true
                                            val errorCode: Int
                                            errorCode = if (e.message!!.contains("No space left on device")) {
                                                41005
                                            } else when {
                                                e.message!!.contains("Connection timed out") -> {
                                                    AudioEngineEvent.NETWORK_ERROR
                                                }
                                                e.message!!.contains("Unable to resolve host") -> {
                                                    AudioEngineEvent.NETWORK_ERROR
                                                }
                                                e.message!!.contains("I/O error during system call, Software caused connection abort") -> {
                                                    AudioEngineEvent.NETWORK_ERROR
                                                }
                                                else -> {
                                                    41021
                                                }
                                            }
                                            downloadFailed(errorCode, e.message!!, chapter)
                                        } else {
                                            e.message
                                        }

                                        // Returns chapters still marked QUEUED or DOWNLOADING to
                                        // NOT_DOWNLOADED after the transfer stops.
                                        dequeueChapters()
                                    }
                                }

                            } else {
                                // Reports the wifi restriction per chapter and clears pending
                                // statuses.
                                error = true
                                downloadFailed(
                                    AudioEngineEvent.RESTRICTED_TO_WIFI,
                                    "Wifi downloads only. Check wifi connection.",
                                    chapter
                                )
                                dequeueChapters()
                            }
                        }
                    }
                } else {
                    break
                }
            }

            // Runs after every exit from the loop, including a pause or cancel break, so no
            // chapter is left queued.
            dequeueChapters()
        }
    }

    /**
     * chapterPercentage is 100 * bytesRead / totalBytes in Long arithmetic, and 0 when totalBytes
     * is 0; for example, 5000 of 20000 bytes gives 25. contentPercentage adds the stored
     * downloaded percentage to chapterPercentage scaled by the chapter's share of total size. With
     * 40 already stored and a share of 0.2, this gives 40 + 25 * 0.2 = 45.
     */
    override fun update(download: Download, chapter: Chapter, bytesRead: Long, totalBytes: Long, done: Boolean) {
        this@Download.chapterPercentage = if (totalBytes == 0L) {
            0
        } else {
            (100L * bytesRead / totalBytes).toInt()
        }
        val downloadedPercentage =
            persistenceEngine.getDownloadedPercentage(request.contentId)
                .toBlocking().first().toInt()
        val chapterPercentageOfTotal = persistenceEngine.getPercentageOfTotalSize(
            request.contentId,
            chapter.part,
            chapter.chapter
        )
            .toBlocking().first()
        this@Download.contentPercentage =
            downloadedPercentage + (this@Download.chapterPercentage * chapterPercentageOfTotal).toInt()
        // Sends a progress event with the error flag set to false and both percentages.
        downloadRequestManager.send(
            DownloadEvent(
                request.id,
                false,
                42000,
                null,
                this@Download.content,
                chapter,
                this@Download.chapterPercentage,
                this@Download.contentPercentage
            )
        )

        if (done) {
            val values = ContentValues().apply {
                put("path", downloadLocation!!.toURI().toString())
                put("key", chapter.key)
                put("playlistToken", chapter.playlistToken)
                put("downloadStatus", DownloadStatus.DOWNLOADED.toString())
            }

            persistenceEngine.update(request.contentId, chapter, values)

            downloadRequestManager.downloadComplete(
                download,
                this@Download.content,
                chapter.toBuilder()
                    .downloadStatus(DownloadStatus.DOWNLOADED)
                    .url(downloadLocation!!.toURI().toString().replace("file:/", "file:///"))
                    .build(),
                this@Download.chapterPercentage,
                this@Download.contentPercentage
            )
        }
    }

}
