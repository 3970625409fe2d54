/*
 * Builds a CatalogUseCase for Koin, resolving its catalog service from the scope; passed
 * parameters are ignored.
 */
package app.di

import app.usecases.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CatalogUseCaseDefinition: Function2<Scope, ParametersHolder, CatalogUseCase> = {
    currentScope,
    _ ->
    CatalogUseCase(catalogService = currentScope.get())
}
