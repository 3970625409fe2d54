/*
 * Builds a ShelfUseCase whose datasource is the IDataSet bound in the Koin scope; params is
 * unused.
 */
package app.di

import app.config.IDataSet
import shelf.ShelfUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val FactoryShelfUseCaseDefinition = { scope: Scope, params: ParametersHolder -> ShelfUseCase(
     datasource = scope.get<IDataSet>()
) }
