package usecases

import app.config.CheckoutsRepository
import app.library.repository.SessionStore
import app.model.user.Patron
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Whether this device is still among the devices the member activated (the library's server lists
 * them); a device deactivated elsewhere is not. Emits nothing when the server cannot be asked.
 */
class GetActivationStatusUseCase(
    private val repository: CheckoutsRepository,
    private val sessionStore: SessionStore
) {
    operator fun invoke(patron: Patron): Flow<Boolean> =
        repository.getDevices(patron.id, sessionStore.accessToken.orEmpty())
            .map { devices -> devices.any { it.isCurrent } }
            .catch { }
}
