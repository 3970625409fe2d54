/*
 * Builds ReadingUseCase on the scope's CheckoutsRepository; a missing binding makes the lookup
 * fail and nothing is built.
 */
package app.di

import app.config.CheckoutsRepository
import reading.ReadingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReadingUseCaseDefinition: Function2<Scope, ParametersHolder, ReadingUseCase> = { scope, _ ->
    ReadingUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
