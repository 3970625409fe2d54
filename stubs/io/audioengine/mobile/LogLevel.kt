// Stand-in for the streaming audiobook SDK's LogLevel: how much the SDK logs (its HTTP logger and its Timber tree),
// each level with the android.util.Log priority from which messages are written.
package io.audioengine.mobile

import android.util.Log

enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO)
}
