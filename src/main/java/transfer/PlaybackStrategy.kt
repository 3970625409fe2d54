package transfer

import android.os.Handler
import android.os.Looper
import listeners.DownloadListener

/**
 * How a download's course reaches the one who asked for it: the progress in percent, each time it
 * changes, and the end of the transfer, on the main thread.
 */
class PlaybackStrategy(private val listener: DownloadListener?) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastProgress = -1

    /** [total] is -1 when the server did not say the size; progress then stays at 0 until the end. */
    fun onProgress(downloaded: Long, total: Long) {
        val progress = if (total > 0) (downloaded * 100 / total).toInt() else 0
        if (progress == lastProgress) return
        lastProgress = progress
        mainHandler.post { listener?.onProgress(progress) }
    }

    /** [filePath] is empty when no file came of the transfer. */
    fun onFinished(filePath: String) {
        mainHandler.post { listener?.onFinished(filePath) }
    }
}
