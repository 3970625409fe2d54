/*
 * Builds GetRecordFlowUseCase around the scope's CheckoutsRepository, the same dependency type
 * several other use case definitions resolve.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetRecordFlowUseCase

val GetRecordFlowUseCaseDefinition: Function2<Scope, ParametersHolder, GetRecordFlowUseCase> = { scope, _ ->
    GetRecordFlowUseCase(
        repository = scope.get<CheckoutsRepository>()
    )
}
