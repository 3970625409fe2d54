/*
 * Keeps one SDK instance that builds its own Koin application, plants a logging tree, and hands
 * itself to the injected download, playback and persistence engines as their configuration. init
 * must run before getInstance; the first call creates the instance and runs startup maintenance,
 * and later calls only replace the context, session id and log level.
 */
package io.audioengine.mobile

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.inject
import org.koin.core.logger.Level
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import timber.log.Timber

/**
 * Main entry point for the SDK.  Provides AudioEngine to Accessors for DownloadEngine, PersistenceEngine, and
 * PlaybackEngine.  It is also responsible for setting up Dependency Injection of Repositories and Service Classes
 * to their respective places.
 *
 */

class AudioEngine private constructor(
        var context: Context,
        var sessionId: String,
        var logLevel: LogLevel
) : AudioEngineConfig,
        AEKoinComponent() {

    /**
     * These are lazy delegates: nothing is resolved until first access, so the Koin application
     * assigned in the init block below already exists when they are read.
     */
    val downloadEngine by inject<DownloadEngine> { parametersOf(this) }
    val playbackEngine by inject<PlaybackEngine> { parametersOf(this) }
    val persistenceEngine by inject<PersistenceEngine> { parametersOf(this) }
    val storageManager by inject<StorageManager>()

    companion object {

        private var _instance: AudioEngine? = null

        @Throws(AudioEngineException::class)
        fun getInstance(): AudioEngine? {
            if (!initialized()) {
                throw AudioEngineException("Audio Engine has not been initialized.")
            }
            return _instance
        }

        @Throws(AudioEngineException::class)
        fun init(context: Context, session: String, logLevel: LogLevel): AudioEngine? {
            try {
                // Runs only on first creation, in this order: reset download statuses, convert old
                // chapter URLs, sync audio locations, then verify downloads. Any failure is
                // rethrown as AudioEngineException carrying the original message.
                if (_instance == null) {
                    _instance = AudioEngine(context, session, logLevel)
                    _instance!!.persistenceEngine.resetAllDownloadStatus()
                    _instance!!.storageManager.convertOldChapterUrls()
                    _instance!!.storageManager.syncAudioLocations()
                    _instance!!.downloadEngine.verifyDownloads()
                } else {
                    // The Koin application and the already injected engines stay as built; only
                    // these fields change.
                    _instance!!.context = context
                    _instance!!.sessionId = session
                    _instance!!.logLevel = logLevel
                }
            } catch (e: Exception) {
                throw AudioEngineException(e.message)
            }

            return _instance
        }

        fun initialized(): Boolean {
            return _instance != null
        }
    }

    init {
        // This is a standalone application that is not started globally, so only components that
        // read AEKoinContext, such as AEKoinComponent subclasses, see these modules.
        AEKoinContext.koinApp = koinApplication {
            androidLogger(Level.ERROR)
            androidContext(context)
            modules(commonModule, persistenceModule, playbackModule)
        }

        val loggingConfig = LoggingConfig("AudioEngineSDK", "8.2.2", this)
        Timber.plant(QuanerelDebugTree(loggingConfig))
    }

    override fun version(): String {
        return "8.2.2"
    }

    override fun context(): Context {
        return context
    }

    override fun sessionId(): String {
        return sessionId
    }

    override fun endPoint(): String {
        // Appends the fixed API path to the BASE_URL string resource, so a base ending in a slash
        // gives that base followed by audioengine/v4/.
        return context.getString(es.velvitro.eleo.R.string.BASE_URL) + "audioengine/v4/"
    }

    override fun logLevel(): LogLevel {
        return logLevel
    }
}
