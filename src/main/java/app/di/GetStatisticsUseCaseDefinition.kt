/*
 * Builds a GetStatisticsUseCase for Koin with its single dependency taken by type from the scope;
 * parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.main.GetStatisticsUseCase

internal object GetStatisticsUseCaseDefinition : Function2<Scope, ParametersHolder, GetStatisticsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetStatisticsUseCase {
        return GetStatisticsUseCase(p1.get())
    }
}
