package os

import app.library.repository.SessionStore

/**
 * Whether the app may open the member's session without the sign-in screen: the member asked to
 * be remembered and a session from a previous sign-in is stored.
 */
class IsPossibleAutoLogin(private val sessionStore: SessionStore) {

    operator fun invoke(): Boolean = sessionStore.isRememberMe && sessionStore.loginOtk != null
}
