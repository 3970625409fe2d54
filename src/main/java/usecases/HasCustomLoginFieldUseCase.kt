package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the sign-in form asks for the member's user type as well: the library's configuration
 * names user parameters for it.
 */
class HasCustomLoginFieldUseCase(private val repository: ConfigClientRepository) {

    fun execute(): Flow<Boolean> =
        repository.getLocalConfiguration().map { configuration -> configuration?.userParameters?.isNotEmpty() == true }
}
