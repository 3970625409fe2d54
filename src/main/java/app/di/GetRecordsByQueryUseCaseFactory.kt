/*
 * Creates a GetRecordsByQueryUseCase from a single dependency resolved in the Koin scope; the
 * parameters holder is ignored.
 */
package app.di

import usecases.bookshelf.GetRecordsByQueryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRecordsByQueryUseCaseFactory : Function2<Scope, ParametersHolder, GetRecordsByQueryUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordsByQueryUseCase =
        GetRecordsByQueryUseCase(scope.get())
}
