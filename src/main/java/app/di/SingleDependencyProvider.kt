/*
 * Builds GetRecordUseCase from the CheckoutsRepository the Koin scope resolves. It creates a new
 * instance on each call and ignores the parameters.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.bookshelf.GetRecordUseCase

object SingleDependencyProvider : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordUseCase {
        return GetRecordUseCase(scope.get<CheckoutsRepository>())
    }
}
