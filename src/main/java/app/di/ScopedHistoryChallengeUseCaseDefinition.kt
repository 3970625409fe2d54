package app.di

import usecases.HistoryChallengeUseCase
import app.library.repository.ApiService
import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a HistoryChallengeUseCase from the ApiService and SessionStore registered in the
 * resolving scope.
 */
internal object ScopedHistoryChallengeUseCaseDefinition : Function2<Scope, ParametersHolder, HistoryChallengeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryChallengeUseCase {
        // ApiService and SessionStore are looked up without a qualifier, so one unnamed definition
        // of each must be available.
        return HistoryChallengeUseCase(scope.get<ApiService>(), scope.get<SessionStore>())
    }
}
