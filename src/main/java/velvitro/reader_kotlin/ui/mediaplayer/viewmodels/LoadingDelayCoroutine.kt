/*
 * Waits 100 milliseconds, then copies delayedLoading into isLoading and reads the player's artist
 * name, which is null when there is no player.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class LoadingDelayCoroutine(private val model: MediaPlayerViewModel) {
    suspend fun run() {
        delay(100)
        model._state.update {
            it.copy(
                isLoading = model.delayedLoading,
                artistName = model.mediaPlayer?.artistName()
            )
        }
    }
}
