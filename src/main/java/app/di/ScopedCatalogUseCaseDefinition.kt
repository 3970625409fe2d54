/*
 * Yields a CatalogUseCase built around a single scope-resolved dependency; Koin infers which type
 * to fetch from the constructor.
 */
package app.di

import app.usecases.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedCatalogUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CatalogUseCase = CatalogUseCase(scope.get())
}
