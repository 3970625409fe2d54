/*
 * Supplies Koin with a GetUserRecordUseCase, created from one dependency that scope.get() resolves
 * by the type of the use case's constructor parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetUserRecordUseCase

internal object ScopedGetUserRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserRecordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetUserRecordUseCase = GetUserRecordUseCase(scope.get())
}
