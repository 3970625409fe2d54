package usecases

import app.library.repository.SessionStore
import config.AppConfiguration

/** The current library's configuration as the app stored it; null before one is loaded. */
class GetConfigurationUseCase(private val sessionStore: SessionStore) {

    fun execute(): AppConfiguration? = sessionStore.appConfiguration
}
