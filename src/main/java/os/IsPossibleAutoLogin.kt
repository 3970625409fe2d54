package os

import app.library.repository.SessionStore

/**
 * Whether the app may sign the member in again without the sign-in screen: the id and password
 * of a previous sign-in are stored.
 */
class IsPossibleAutoLogin(private val sessionStore: SessionStore) {

    operator fun invoke(): Boolean = sessionStore.hasCredentials
}
