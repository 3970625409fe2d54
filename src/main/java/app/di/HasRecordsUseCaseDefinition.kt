/*
 * Builds HasRecordsUseCase from the scope's CheckoutsRepository; the definition reads no call-site
 * parameters, so any passed are discarded.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.HasRecordsUseCase

val HasRecordsUseCaseDefinition: Function2<Scope, ParametersHolder, HasRecordsUseCase> = { scope, _ ->
    HasRecordsUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
