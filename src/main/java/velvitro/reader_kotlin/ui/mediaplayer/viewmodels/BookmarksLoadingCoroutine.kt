/*
 * Sets isLoading in the view model's shared state; BookmarksCollector clears it once a list
 * arrives.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import kotlinx.coroutines.flow.update

internal class BookmarksLoadingCoroutine(private val model: MediaPlayerViewModel) {
    fun run() {
        model._state.update { it.copy(isLoading = true) }
    }
}
