package app.usecases.main

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import app.model.user.Patron

class GetPatronUseCase(private val repository: ConfigClientRepository) {
    // Errors are rethrown, so the caller's combined flow ends with the repository's failure.
    fun getPatron(): Flow<Patron> = repository.getPatron().catch { throw it }
}
