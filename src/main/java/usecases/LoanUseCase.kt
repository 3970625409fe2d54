package usecases

import app.config.ConfigClientRepository
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/** Stores the chosen library's configuration as the current one. */
class LoanUseCase(private val repository: ConfigClientRepository) {

    fun execute(configuration: AppConfiguration): Flow<Unit> =
        repository.storeConfiguration(configuration)?.map { } ?: emptyFlow()
}
