package app.usecases.main

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import app.model.user.Patron

class GetPatronUseCase(private val repository: ConfigClientRepository) {
    // Errors end the flow without being rethrown.
    fun getPatron(): Flow<Patron> = repository.getPatron().catch { it.message }
}
