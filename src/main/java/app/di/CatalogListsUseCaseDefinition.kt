/*
 * Koin definition function that builds CatalogListsUseCase from the CatalogService in the given
 * scope.
 */
package app.di

import app.config.CatalogService
import lists.CatalogListsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para CatalogListsUseCase
 */
object CatalogListsUseCaseDefinition : (Scope, ParametersHolder) -> CatalogListsUseCase {
    /**
     * params is unused, and a missing CatalogService definition makes get throw, so nothing is
     * built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CatalogListsUseCase =
        CatalogListsUseCase(scope.get<CatalogService>())
}
