/*
 * Builds DataSetUseCase from the ConfigRepository bound in the calling scope; the parameters
 * holder is ignored.
 */
package app.di

import content.DataSetUseCase
import data.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DataSetUseCaseDefinition: Function2<Scope, ParametersHolder, DataSetUseCase> = { scope, _ ->
    DataSetUseCase(
        repository = scope.get<ConfigRepository>()
    )
}
