/*
 * Builds a CatalogRepository whose single constructor argument is resolved by type from the Koin
 * scope.
 */
package app.di

import app.catalog.CatalogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CatalogFactory: ((Scope, ParametersHolder) -> CatalogRepository) = { factory, _ ->
    CatalogRepository(factory.get())
}
