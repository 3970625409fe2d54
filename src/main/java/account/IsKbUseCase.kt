package account

import app.library.repository.SessionStore

/** Whether the member signed in through the library's KB single sign-on. */
class IsKbUseCase(private val sessionStore: SessionStore) {

    operator fun invoke(): Boolean = sessionStore.isSsoLogin && sessionStore.ssoLoginType == KB_LOGIN_TYPE

    private companion object {
        const val KB_LOGIN_TYPE = "KB"
    }
}
