package app.di

import app.library.repository.ApiService
import search.GetEmptySearch
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a GetEmptySearch from the scope's ApiService; params is never read.
 */
val ScopedGetEmptySearchDefinition = { scope: Scope, params: ParametersHolder -> GetEmptySearch(
     remoteDataSource = scope.get<ApiService>()
) }
