/*
 * Constructs a LibraryRepository, obtaining its single dependency from the Koin scope by the
 * declared constructor parameter type on every call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.LibraryRepository

private object ScopedLibraryRepositoryAltDefinition : Function2<Scope, ParametersHolder, LibraryRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LibraryRepository = LibraryRepository(scope.get())
}
