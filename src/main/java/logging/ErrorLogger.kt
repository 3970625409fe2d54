package logging

import timber.log.Timber

/**
 * Writes the app's error reports to the log.
 */
object ErrorLogger {
    private const val TAG = "AppError"

    @JvmStatic
    fun log(message: String?) {
        Timber.tag(TAG).e(message ?: "")
    }
}
