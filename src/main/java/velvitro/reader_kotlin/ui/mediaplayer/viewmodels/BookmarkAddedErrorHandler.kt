/*
 * Takes any Throwable and does nothing with it, so no state changes.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

internal class BookmarkAddedErrorHandler {
    fun handle(e: Throwable) {
        // Errors are ignored
    }
}
