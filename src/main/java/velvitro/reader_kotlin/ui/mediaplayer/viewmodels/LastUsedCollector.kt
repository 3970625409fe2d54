/*
 * Attaches the view model's listener to its player, stores the saved chapter and progress on the
 * view model, then prepares the player from them.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import domain.LastUsedPosition
import kotlinx.coroutines.flow.FlowCollector

internal class LastUsedCollector(private val model: MediaPlayerViewModel) : FlowCollector<LastUsedPosition> {
    override suspend fun emit(value: LastUsedPosition) {
        model.mediaPlayer?.attachListener(model.listener)
        // chapter and progress arrive as strings; non-numeric text makes parseInt or parseLong
        // throw before prepare runs.
        model.currentChapter = Integer.parseInt(value.chapter)
        model.progress = java.lang.Long.parseLong(value.progress)
        // prepare reads currentChapter and progress, so it must follow the assignments above.
        model.mediaPlayer?.prepare(model.recordId,
            model.state.value.title,
            model.author,
            model.coverUrl,
            model.checkoutId,
            model.currentChapter,
            model.progress,
            model.isAudio
        )
    }
}
