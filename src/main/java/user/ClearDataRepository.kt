package user

import app.library.repository.SessionStore

/** Forgets everything kept on this device about the member (after the account is closed). */
class ClearDataRepository(private val sessionStore: SessionStore) {
    fun execute() {
        sessionStore.clearAllData()
    }
}
