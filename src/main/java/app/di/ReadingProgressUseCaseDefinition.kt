/*
 * Builds a ReadingProgressUseCase for Koin, resolving its reading service from the current scope;
 * parameters are unused.
 */
package app.di

import app.domain.ReadingProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReadingProgressUseCaseDefinition: Function2<Scope, ParametersHolder, ReadingProgressUseCase> = {
    currentScope,
    _ ->
    ReadingProgressUseCase(readingService = currentScope.get())
}
