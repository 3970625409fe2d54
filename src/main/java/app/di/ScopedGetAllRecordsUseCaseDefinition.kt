/*
 * Builds a GetAllRecordsUseCase over the scope's CheckoutsRepository; params is ignored and
 * nothing else is resolved.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import usecases.bookshelf.GetAllRecordsUseCase

val ScopedGetAllRecordsUseCaseDefinition = { scope: Scope, params: ParametersHolder -> GetAllRecordsUseCase(
     repository = scope.get<CheckoutsRepository>()
) }
