/*
 * Builds a BookDownloadUseCase for Koin, taking its download service from the resolving scope and
 * ignoring any passed parameters.
 */
package app.di

import app.domain.BookDownloadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BookDownloadUseCaseDefinition: Function2<Scope, ParametersHolder, BookDownloadUseCase> = {
    currentScope,
    _ ->
    BookDownloadUseCase(downloadService = currentScope.get())
}
