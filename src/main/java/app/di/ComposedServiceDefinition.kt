package app.di

import catalog.LibraryCatalog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val ComposedServiceDefinition: Scope.(ParametersHolder) -> LibraryCatalog = {
    LibraryCatalog(repository = get(), bookRepository = get())
}
