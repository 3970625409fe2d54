package sr

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reloads the libraries the app serves (for the app's client code) from the server and stores
 * them, refreshing the current library; emits whether the update went through.
 */
class UpdateAllClient(private val repository: ConfigClientRepository) {

    operator fun invoke(clientCode: String): Flow<Boolean> =
        repository.updateClientLibrary(clientCode).map { it == true }
}
