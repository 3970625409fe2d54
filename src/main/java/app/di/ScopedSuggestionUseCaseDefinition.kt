/*
 * Builds a SuggestionUseCase from the CatalogService resolved in the calling scope by type alone,
 * with a null qualifier and null parameters.
 */
package app.di

import app.config.CatalogService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.SuggestionUseCase

internal object ScopedSuggestionUseCaseDefinition : Function2<Scope, ParametersHolder, SuggestionUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestionUseCase {
        return SuggestionUseCase(scope.get(CatalogService::class, null, null))
    }
}
