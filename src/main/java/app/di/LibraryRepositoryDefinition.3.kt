package app.di

import app.data.LibraryRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Library service is looked up by type in the current scope, not passed in.
 */
val LibraryRepositoryDefinition: Function2<Scope, ParametersHolder, LibraryRepository> = {
    currentScope,
    _ ->
    LibraryRepository(libraryService = currentScope.get())
}
