package app.di

import app.config.LibraryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val MainServiceDefinition: Scope.(ParametersHolder) -> LibraryService = {
    LibraryService(
        sessionStore = get(),
        apiService = get(),
        downloadManager = get(),
        bookRepository = get(),
        settings = get()
    )
}
