package downloader

import app.prefs.AppPreferences
import app.reader.storage.StorageDirs
import download.DownloadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import velvitro.reader_kotlin.service.DownloadService
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads the files of the member's titles to the device, one job per title, each kept in the
 * records folder under the title's catalogue key (the record id, with its issue or "FREE" after an
 * underscore), and tells every change of a download's state.
 */
class DownloadRecordService(
    private val preferences: AppPreferences,
    private val client: OkHttpClient,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = ConcurrentHashMap<String, Job>()
    private val states = MutableSharedFlow<Pair<String, DownloadState>>(extraBufferCapacity = 64)

    /** Each change of a download: the title's catalogue key and its new state. */
    fun state(): Flow<Pair<String, DownloadState>> = states

    fun fileOf(fullRecordId: String): File = File(StorageDirs.getApplicationLocationDownloads(), fullRecordId)

    fun isDownloaded(fullRecordId: String): Boolean = fileOf(fullRecordId).let { it.exists() && it.length() > 0 }

    fun isDownloading(fullRecordId: String): Boolean = jobs[fullRecordId]?.isActive == true

    /** Starts downloading the file of [fullRecordId] from the library's server, unless it is under way. */
    fun download(fullRecordId: String) {
        if (isDownloading(fullRecordId)) return
        states.tryEmit(fullRecordId to DownloadState.Pending())
        val previous = jobs[fullRecordId]
        val job = scope.launch(start = CoroutineStart.LAZY) {
            previous?.join()
            val target = fileOf(fullRecordId)
            val partial = File(target.path + ".part")
            try {
                val response = service().downloadFreeResource(
                    "Bearer ${preferences.otkToken}",
                    fullRecordId.substringBefore('_'),
                    HashMap(),
                ).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IOException("Download refused: ${response.code()}")
                body.use {
                    val total = it.contentLength()
                    var done = 0L
                    var shown = -1
                    it.byteStream().use { input ->
                        partial.outputStream().use { output ->
                            val buffer = ByteArray(BUFFER_SIZE)
                            while (true) {
                                ensureActive()
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                if (percent != shown) {
                                    shown = percent
                                    states.tryEmit(fullRecordId to DownloadState.Downloading(percent))
                                }
                            }
                        }
                    }
                }
                if (!partial.renameTo(target)) throw IOException("Cannot keep ${target.name}")
                states.tryEmit(fullRecordId to DownloadState.Downloaded(target.length()))
            } catch (e: CancellationException) {
                partial.delete()
                states.tryEmit(fullRecordId to DownloadState.Cancelled)
                throw e
            } catch (e: Exception) {
                partial.delete()
                states.tryEmit(fullRecordId to DownloadState.Failed)
            } finally {
                jobs.remove(fullRecordId, coroutineContext.job)
            }
        }
        jobs[fullRecordId] = job
        job.start()
    }

    /** Stops the download of [fullRecordId], if one is under way. */
    fun cancel(fullRecordId: String) {
        jobs[fullRecordId]?.cancel()
    }

    /** Removes the file kept for [fullRecordId] (stopping its download first); the row shows it not downloaded. */
    fun delete(fullRecordId: String) {
        cancel(fullRecordId)
        if (fileOf(fullRecordId).delete()) states.tryEmit(fullRecordId to DownloadState.NotDownloaded)
    }

    /** Stops every download under way. */
    fun stopDownloads() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    private fun service(): DownloadService = Retrofit.Builder()
        .baseUrl(preferences.libraryUrl.let { if (it.endsWith("/")) it else "$it/" })
        .client(client)
        .build()
        .create(DownloadService::class.java)

    private companion object {
        const val BUFFER_SIZE = 8192
    }
}
