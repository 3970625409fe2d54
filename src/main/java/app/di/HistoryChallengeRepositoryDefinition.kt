package app.di

import usecases.HistoryChallengeRepository
import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para HistoryChallengeRepository
 */
object HistoryChallengeRepositoryDefinition : (Scope, ParametersHolder) -> HistoryChallengeRepository {
    /**
     * Builds HistoryChallengeRepository over the API service and the session store, the same types
     * ChallengeHistoryUseCaseDefinition resolves from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryChallengeRepository =
        HistoryChallengeRepository(scope.get<ApiService>(), scope.get<SessionStore>())
}
