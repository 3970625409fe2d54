package app.di

import usecases.ChallengeHistoryUseCase
import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ChallengeHistoryUseCase
 */
object ChallengeHistoryUseCaseDefinition : (Scope, ParametersHolder) -> ChallengeHistoryUseCase {
    /**
     * Builds ChallengeHistoryUseCase over the API service and the session store, the same types
     * HistoryChallengeRepositoryDefinition resolves from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengeHistoryUseCase =
        ChallengeHistoryUseCase(scope.get<ApiService>(), scope.get<SessionStore>())
}
