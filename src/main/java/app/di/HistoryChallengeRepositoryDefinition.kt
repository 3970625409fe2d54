package app.di

import usecases.HistoryChallengeRepository
import app.config.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para HistoryChallengeRepository
 */
object HistoryChallengeRepositoryDefinition : (Scope, ParametersHolder) -> HistoryChallengeRepository {
    /**
     * Builds HistoryChallengeRepository over AuthService, the same type
     * ChallengeHistoryUseCaseDefinition resolves from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryChallengeRepository =
        HistoryChallengeRepository(scope.get<AuthService>())
}
