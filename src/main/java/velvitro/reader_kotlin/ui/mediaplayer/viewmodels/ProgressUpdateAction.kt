/*
 * Wraps the view model's updateProgressPlayer call as a no-argument function that can be invoked
 * later.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

internal class ProgressUpdateAction(private val model: MediaPlayerViewModel) : () -> Unit {
    override fun invoke() {
        model.updateProgressPlayer()
    }
}
