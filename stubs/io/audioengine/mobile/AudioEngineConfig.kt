// Stand-in for the streaming audiobook SDK's AudioEngineConfig (the SDK's own classes are not in the first commit):
// what AudioEngine hands to each of its engines: the app context, the session, the SDK's endpoint and log level.
package io.audioengine.mobile

import android.content.Context

interface AudioEngineConfig {
    fun version(): String

    fun context(): Context

    fun sessionId(): String

    fun endPoint(): String

    fun logLevel(): LogLevel
}
