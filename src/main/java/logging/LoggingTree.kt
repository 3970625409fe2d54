package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The app's log: every line goes to the Android log under its tag; warnings and errors also go
 * into the crash reports' log, and an error's throwable is recorded as a non-fatal report.
 */
class LoggingTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        if (priority < Log.WARN) return
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log((if (priority == Log.WARN) "W/" else "E/") + (tag ?: "") + ": " + message)
            if (t != null && priority >= Log.ERROR) crashlytics.recordException(t)
        } catch (e: IllegalStateException) {
            // Crash reporting is not set up (no Firebase app yet): the Android log has the line
        }
    }
}
