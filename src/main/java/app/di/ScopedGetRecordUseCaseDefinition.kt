/*
 * Builds a GetRecordUseCase on the CheckoutsRepository bound in the scope; the params holder is
 * never read.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import usecases.bookshelf.GetRecordUseCase

val ScopedGetRecordUseCaseDefinition = { scope: Scope, params: ParametersHolder -> GetRecordUseCase(
     repository = scope.get<CheckoutsRepository>()
) }
