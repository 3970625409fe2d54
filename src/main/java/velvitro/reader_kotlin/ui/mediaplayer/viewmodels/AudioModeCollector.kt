/*
 * Turns each emitted audio-mode number into the view model's shared state, setting both the mode
 * and whether audio mode is on.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import audiomode.AudioMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AudioModeCollector(private val model: MediaPlayerViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model._state.update {
            // value must be a valid AudioMode ordinal, because values()[value] indexes the enum by
            // position; NONE's ordinal gives isAudioMode false.
            it.copy(
                isAudioMode = value != AudioMode.NONE.ordinal,
                audioMode = AudioMode.values()[value]
            )
        }
    }
}
