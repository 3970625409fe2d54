package sr

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reloads the libraries the app serves (for the app's client code) from the server and stores
 * them; emits whether any library came back.
 */
class UpdateAllClient(
    private val apiService: ApiService,
    private val sessionStore: SessionStore,
) {

    operator fun invoke(clientCode: String): Flow<Boolean> = flow {
        val libraries = apiService.getClientLibraries(clientCode)
        sessionStore.setLibraries(libraries)
        emit(libraries.isNotEmpty())
    }
}
