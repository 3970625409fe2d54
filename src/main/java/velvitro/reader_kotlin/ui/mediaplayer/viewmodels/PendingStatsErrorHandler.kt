/*
 * Takes any Throwable and drops it, so no state is touched.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

internal class PendingStatsErrorHandler {
    fun handle(e: Throwable) {
        // Errors are ignored
    }
}
