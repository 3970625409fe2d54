/*
 * Chooses the playback strategy for a book, either reusing the one whose service is already
 * running or stopping it and getting a new one from Koin. obtainPlayer asks findRunningPlayer
 * first, so any running strategy is reset before a different one is fetched. isStreaming goes to
 * Koin as a parameter for every strategy except QuanerelStrategy.
 */
package app.mediaplayer.strategy

import android.content.Context
import app.prefs.isServiceRunning
import velvitro.reader_kotlin.ui.mediaplayer.service.QuanerelPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeFileMediaPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeURLMediaPlayerService
import velvitro.reader_kotlin.ui.mediaplayer.service.MediaPlayerService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class PlayerFactory(private val context: Context): KoinComponent {

    // Obtén la estrategia adecuada según los parámetros
    fun obtainPlayer(
        bookId: Int,
        isAudiobook: Boolean,
        isQuanerel: Boolean,
        isFreeFile: Boolean,
        isStreaming: Boolean
    ): PlaybackStrategy {
        val runningPlayer = findRunningPlayer()
        // Only the held index is compared, and the flags are not checked here: if the running
        // player holds book 12 and bookId is 12, it is returned as it stands.
        if (runningPlayer != null && runningPlayer.getCurrentIndex() == bookId) {
            return runningPlayer
        }
        // Reinicia el reproductor activo antes de crear uno nuevo
        runningPlayer?.stopAndReset()
        // Branch order settles overlapping flags: isAudiobook beats isQuanerel, then isFreeFile;
        // with no flag set, FreeUrlStrategy is used.
        return when {
                isAudiobook ->
                    get<ExoPlayerStrategy> { parametersOf(isStreaming) }

                // No parameters are passed here, so isStreaming has no effect on this branch.
                isQuanerel ->
                    get<QuanerelStrategy>()

                isFreeFile ->
                    get<FreeFileStrategy> { parametersOf(isStreaming) }

                else ->
                    get<FreeUrlStrategy> { parametersOf(isStreaming) }
            }
    }

    // Verifica cuál es la estrategia activa
    fun findRunningPlayer(): PlaybackStrategy? {
        // Services are checked in this fixed order and the first running one wins, so if several
        // run, FreeFileStrategy is returned. These lookups pass no parameters.
        return when {
            isServiceRunning(context, FreeFileMediaPlayerService::class.java) ->
                get<FreeFileStrategy>()
            isServiceRunning(context, FreeURLMediaPlayerService::class.java) ->
                get<FreeUrlStrategy>()
            isServiceRunning(context, MediaPlayerService::class.java) ->
                get<ExoPlayerStrategy>()
            isServiceRunning(context, QuanerelPlayerService::class.java) ->
                get<QuanerelStrategy>()
            else -> null
        }
    }

}
