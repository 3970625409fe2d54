package usecases

import app.library.repository.SessionStore

/** Stores the playback error (an ErrorType ordinal) for the player screen to show. */
class SetPendingMediaPlayerAlertUseCase(private val sessionStore: SessionStore) {

    fun execute(alert: Int) {
        sessionStore.setPendingMediaPlayerAlert(alert)
    }
}
