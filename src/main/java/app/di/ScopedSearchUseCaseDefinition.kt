package app.di

import app.library.repository.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import listrecords.SearchUseCase

/**
 * Koin definition that builds a SearchUseCase from the ApiService found in the resolving
 * scope.
 */
internal object ScopedSearchUseCaseDefinition : Function2<Scope, ParametersHolder, SearchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUseCase {
        // Caller parameters are ignored, and ApiService is looked up without a qualifier.
        return SearchUseCase(scope.get<ApiService>())
    }
}
