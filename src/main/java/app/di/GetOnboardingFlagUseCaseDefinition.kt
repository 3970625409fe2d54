/*
 * Builds GetOnboardingFlagUseCase from the scope's ConfigClientRepository, the same repository
 * type GetPatronUseCaseDefinition resolves; parameters are ignored.
 */
package app.di

import app.config.ConfigClientRepository
import app.usecases.main.GetOnboardingFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetOnboardingFlagUseCaseDefinition: Function2<Scope, ParametersHolder, GetOnboardingFlagUseCase> = { scope, _ ->
    GetOnboardingFlagUseCase(
        repository = scope.get<ConfigClientRepository>()
    )
}
