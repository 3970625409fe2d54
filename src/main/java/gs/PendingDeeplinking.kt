package gs

import app.library.repository.SessionStore

/** Keeps the link the app was opened with until the main screen can open it. */
class PendingDeeplinking(private val sessionStore: SessionStore) {

    fun save(link: String) {
        sessionStore.pendingDeeplink = link
    }
}
