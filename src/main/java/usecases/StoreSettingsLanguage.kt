package usecases

import app.library.repository.SessionStore

/** Keeps the language the member chose, to be sent again while the settings are pending. */
class StoreSettingsLanguage(private val sessionStore: SessionStore) {
    fun execute(language: String) {
        sessionStore.pendingLanguage = language
    }
}
