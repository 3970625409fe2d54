// Stand-in for the streaming audiobook SDK's Timber tree: writes to logcat under the SDK's tag what its configured
// log level lets through.
package io.audioengine.mobile

import timber.log.Timber

class QuanerelDebugTree(private val loggingConfig: LoggingConfig) : Timber.DebugTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= loggingConfig.config.logLevel().priority
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, loggingConfig.tag, "${loggingConfig.version} ${tag ?: ""}: $message", t)
    }
}
