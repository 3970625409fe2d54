package usecases

import app.config.ConfigClientRepository
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import velvitro.reader.logIn.model.models.ClientLibrary

/**
 * The configuration of a library: loaded from the library's server and stored as the current one.
 */
class BookUseCase(private val repository: ConfigClientRepository) {

    /** The configuration of the library the member chose. */
    fun execute(library: ClientLibrary): Flow<AppConfiguration> =
        repository.getConfiguration(library.url, true).filterNotNull()

    /** The current library's configuration: the stored one, or loaded again when forced. */
    operator fun invoke(forceUpdate: Boolean = false): Flow<AppConfiguration> =
        repository.getConfiguration("", forceUpdate).filterNotNull()

    /** Loads the configuration of the library at this address. */
    suspend fun fetch(url: String): AppConfiguration =
        repository.getConfiguration(url, true).filterNotNull().first()
}
