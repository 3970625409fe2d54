package app.di

import app.library.repository.ApiService
import userlists.ShelfRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a ShelfRepository over the ApiService resolved from the scope.
 */
val FactoryShelfRepositoryDefinition = { scope: Scope, params: ParametersHolder -> ShelfRepository(
     remoteDataSource = scope.get<ApiService>()
) }
