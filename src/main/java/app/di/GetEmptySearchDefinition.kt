package app.di

import app.library.repository.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch

/**
 * Koin definition for GetEmptySearch, backed by the ApiService visible from the scope it
 * is resolved in.
 */
internal object GetEmptySearchDefinition : Function2<Scope, ParametersHolder, GetEmptySearch> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEmptySearch {
        // Fails at resolution time, not at startup, if ApiService has no registration.
        return GetEmptySearch(
            scope.get<ApiService>()
        )
    }
}
