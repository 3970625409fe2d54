package app.di

import app.config.IDataSet
import userlists.ShelfRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a ShelfRepository over the IDataSet resolved from the scope.
 */
val FactoryShelfRepositoryDefinition = { scope: Scope, params: ParametersHolder -> ShelfRepository(
     datasource = scope.get<IDataSet>()
) }
