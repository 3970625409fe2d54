package ds

import app.library.repository.SessionStore

/**
 * Keeps a playback error raised in the player service (an ErrorType ordinal) as the pending
 * alert, which the player screen shows when it connects.
 */
class ErrorHandler(private val sessionStore: SessionStore) {

    fun handleError(errorType: Int) {
        sessionStore.setPendingMediaPlayerAlert(errorType)
    }
}
