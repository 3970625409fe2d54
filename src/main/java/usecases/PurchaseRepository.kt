package usecases

import app.library.repository.SessionStore

/** The id of the member signed in on this device. */
class PurchaseRepository(private val sessionStore: SessionStore) {
    fun execute(): String = sessionStore.getUserId()
}
