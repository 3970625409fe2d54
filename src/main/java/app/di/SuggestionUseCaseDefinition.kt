/*
 * Koin definition function that builds SuggestionUseCase from the CatalogService in the scope, as
 * CatalogListsUseCaseDefinition also does.
 */
package app.di

import app.config.CatalogService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import suggestions.SuggestionUseCase

/**
 * Definición para SuggestionUseCase
 */
object SuggestionUseCaseDefinition : (Scope, ParametersHolder) -> SuggestionUseCase {
    /**
     * params is ignored, and get throws if CatalogService is undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionUseCase =
        SuggestionUseCase(scope.get<CatalogService>())
}
