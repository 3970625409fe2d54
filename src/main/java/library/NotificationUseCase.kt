package library

import app.library.repository.SessionStore

/** The address of the member's library, the base of the links the app shares. */
class NotificationUseCase(private val sessionStore: SessionStore) {

    operator fun invoke(): String = sessionStore.libraryUrl
}
