package app.di

import usecases.HistoryChallengeUseCase
import app.config.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a HistoryChallengeUseCase from the AuthService registered in the
 * resolving scope.
 */
internal object ScopedHistoryChallengeUseCaseDefinition : Function2<Scope, ParametersHolder, HistoryChallengeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryChallengeUseCase {
        // AuthService is looked up without a qualifier, so one unnamed definition must be
        // available.
        return HistoryChallengeUseCase(scope.get(AuthService::class, null, null))
    }
}
