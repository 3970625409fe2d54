package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Renews the member's session tokens with the stored refresh token when the connection comes
 * back; emits whether new tokens were stored.
 */
class RefreshUseCase(private val repository: ConfigClientRepository) {

    fun observe(): Flow<Boolean> = repository.updateRetrieveToken().map { it == true }
}
