package app.di

import app.library.repository.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch

/**
 * Constructs GetEmptySearch the same way as GetEmptySearchDefinition, positionally from
 * the API service.
 */
val GetEmptySearchFactoryDefinition: Function2<Scope, ParametersHolder, GetEmptySearch> = { scope, _ ->
    GetEmptySearch(scope.get<ApiService>())
}
