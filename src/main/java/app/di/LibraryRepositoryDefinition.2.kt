package app.di

import app.config.LibraryService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.LibraryRepository

/**
 * Resolves LibraryService from the scope; a missing binding fails here, not later.
 */
val LibraryRepositoryDefinition: Function2<Scope, ParametersHolder, LibraryRepository> = { scope, _ ->
    LibraryRepository(
        libraryService = scope.get<LibraryService>()
    )
}
