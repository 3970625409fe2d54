package transfer

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.RetrofitProvider
import books.BookRecord
import books.BookStore
import books.ReadingState
import download.ResultCallback
import es.velvitro.eleo.R
import okhttp3.Request
import org.koin.java.KoinJavaComponent
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Fetches one file of a borrowed title from the library's server into the app's files, on a
 * background thread, through the app's HTTP client (so the member's token goes with it). The bytes
 * go to a ".part" file that takes the destination's name once complete; the record is then saved
 * with the file and its size, and the callback hears the state of the downloaded record (or the
 * error), on the main thread. A task is finished once its file is complete.
 */
class DownloadTask(private val strategy: PlaybackStrategy) {

    private var record: BookRecord? = null
    private var url: String? = null
    private var destination: File? = null
    private var callback: ResultCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var finished = false

    fun isFinished(): Boolean = finished

    fun prepare(record: BookRecord?, url: String, destination: File, callback: ResultCallback) {
        this.record = record
        this.url = url
        this.destination = destination
        this.callback = callback
    }

    fun start() {
        executor.execute { run() }
    }

    private fun run() {
        val target = destination ?: return
        try {
            fetch(url.orEmpty(), target)
            val saved = record?.copy(filePath = target.absolutePath, fileSize = target.length())
            saved?.let { BookStore().saveBookRecord(it) }
            finished = true
            val state = ReadingState(saved, target.absolutePath, target.length())
            strategy.onFinished(target.absolutePath)
            mainHandler.post { callback?.onResult(state) }
        } catch (e: Exception) {
            File(target.path + PART_SUFFIX).delete()
            strategy.onFinished("")
            mainHandler.post { callback?.onError(e) }
        }
    }

    private fun fetch(fileUrl: String, target: File) {
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        val client = RetrofitProvider.getInstance().createRetrofit(context.getString(R.string.BASE_URL)).callFactory()
        val part = File(target.path + PART_SUFFIX)
        target.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(fileUrl).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${response.message}")
            val body = response.body ?: throw IOException("Empty response: $fileUrl")
            val total = body.contentLength()
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var downloaded = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        strategy.onProgress(downloaded, total)
                    }
                    // A server that gave no size still ends at 100%.
                    strategy.onProgress(downloaded, if (total > 0) total else downloaded)
                }
            }
        }
        if (target.exists()) target.delete()
        if (!part.renameTo(target)) throw IOException("Could not save ${target.absolutePath}")
    }

    private companion object {
        const val PART_SUFFIX = ".part"
        const val BUFFER_SIZE = 8192
        val executor = Executors.newCachedThreadPool()
    }
}
