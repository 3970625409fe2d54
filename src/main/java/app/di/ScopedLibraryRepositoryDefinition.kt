/*
 * Creates a LibraryRepository for Koin whose only argument is resolved from the scope, with the
 * type inferred from its constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.LibraryRepository

private object ScopedLibraryRepositoryDefinition : Function2<Scope, ParametersHolder, LibraryRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LibraryRepository = LibraryRepository(scope.get())
}
