package datasource

import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app's own (client) token with the library's server, asked for again when the connection
 * comes back; emits once the new token is stored.
 */
class DataSource(private val api: ApiService) {

    fun observe(): Flow<Unit> = flow {
        api.updateToken()
        emit(Unit)
    }
}
