package `as`

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Signs the member in again with the credentials (or the external sign-in) stored from the last
 * session and keeps the new session; emits whether it succeeded.
 */
class UpdateLoginOtk(private val repository: ConfigClientRepository) {

    fun execute(): Flow<Boolean> = repository.updateUserValuesWithLogin().map { it == true }
}
