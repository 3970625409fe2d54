package app.di

import app.library.repository.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userlists.ShelfRepository

/**
 * Koin definition that builds a ShelfRepository from the ApiService found in the resolving
 * scope.
 */
internal object ScopedShelfRepositoryDefinition : Function2<Scope, ParametersHolder, ShelfRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShelfRepository {
        // The lookup throws if no unnamed ApiService is registered.
        return ShelfRepository(scope.get<ApiService>())
    }
}
