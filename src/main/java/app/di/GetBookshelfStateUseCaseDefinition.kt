/*
 * Builds a GetBookshelfStateUseCase for Koin, resolving its repository by type from the current
 * scope and ignoring parameters.
 */
package app.di

import usecases.bookshelf.GetBookshelfStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetBookshelfStateUseCaseDefinition: Function2<Scope, ParametersHolder, GetBookshelfStateUseCase> = {
    currentScope,
    _ ->
    GetBookshelfStateUseCase(repository = currentScope.get())
}
