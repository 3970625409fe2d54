package os

import app.library.repository.SessionStore

/** Whether a refresh token from a previous sign-in is stored (the member's session goes on). */
class HasRefreshToken(private val sessionStore: SessionStore) {

    operator fun invoke(): Boolean = sessionStore.isLoggedIn
}
