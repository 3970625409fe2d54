/*
 * Builds a ShelfUseCase from the unnamed CatalogService resolved in the calling scope, passing no
 * parameters on to that lookup.
 */
package app.di

import app.config.CatalogService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shelf.ShelfUseCase

internal object ScopedShelfUseCaseDefinition : Function2<Scope, ParametersHolder, ShelfUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShelfUseCase {
        return ShelfUseCase(scope.get(CatalogService::class, null, null))
    }
}
