/*
 * Builds a SearchRepository from the LibraryService in the calling scope, looked up with no
 * qualifier or parameters, so the unnamed definition is used.
 */
package app.di

import app.config.LibraryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.search.SearchRepository

internal object ScopedSearchRepositoryDefinition : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        return SearchRepository(scope.get(LibraryService::class, null, null))
    }
}
