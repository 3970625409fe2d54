/*
 * Builds GetChaptersUseCase on the scope's CheckoutsRepository; if that binding is missing,
 * resolution fails and nothing is built.
 */
package app.di

import usecase.GetChaptersUseCase
import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChaptersUseCaseDefinition: Function2<Scope, ParametersHolder, GetChaptersUseCase> = { scope, _ ->
    GetChaptersUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
