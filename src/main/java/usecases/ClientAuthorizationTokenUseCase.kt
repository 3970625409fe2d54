package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The app's own (client) authorization with the library's server, asked for when none is stored,
 * before the library's configuration is loaded.
 */
class ClientAuthorizationTokenUseCase(private val repository: ConfigClientRepository) {

    fun execute(): Flow<Unit> = repository.updateClientAuth()?.map { } ?: emptyFlow()

    suspend fun fetch() {
        execute().collect()
    }
}
