package app.di

import app.config.AuthService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import challenge.HistoryChallengeUseCase

/**
 * Builds a HistoryChallengeUseCase from the AuthService resolved in the scope.
 */
val ScopedHistoryChallengeUseCaseDefinition = { scope: Scope, params: ParametersHolder -> HistoryChallengeUseCase(
     scopedAuthService = scope.get<AuthService>()
) }
