package usecases

import app.config.ConfigClientRepository
import app.model.user.Patron
import kotlinx.coroutines.flow.Flow

/** The signed-in member as the library's server has it now (kept in the session as well). */
class GetUserUseCase(private val repository: ConfigClientRepository) {

    operator fun invoke(): Flow<Patron> = repository.getPatron()
}
