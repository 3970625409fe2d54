package app.di

import usecases.ChallengeHistoryUseCase
import app.config.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para ChallengeHistoryUseCase
 */
object ChallengeHistoryUseCaseDefinition : (Scope, ParametersHolder) -> ChallengeHistoryUseCase {
    /**
     * Builds ChallengeHistoryUseCase over AuthService, the same type
     * HistoryChallengeRepositoryDefinition resolves from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengeHistoryUseCase =
        ChallengeHistoryUseCase(scope.get<AuthService>())
}
