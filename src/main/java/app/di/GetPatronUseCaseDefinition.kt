/*
 * Builds GetPatronUseCase from the ConfigClientRepository resolved in the calling scope, ignoring
 * any parameters supplied at the call site.
 */
package app.di

import app.config.ConfigClientRepository
import app.usecases.main.GetPatronUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetPatronUseCaseDefinition: Function2<Scope, ParametersHolder, GetPatronUseCase> = { scope, _ ->
    GetPatronUseCase(
        repository = scope.get<ConfigClientRepository>()
    )
}
