/*
 * Creates a StatisticsUseCase from two arguments, each resolved by type from the Koin scope, so
 * both types need registered definitions.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import es.StatisticsUseCase

internal object StatisticsUseCaseDefinition : Function2<Scope, ParametersHolder, StatisticsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsUseCase {
        return StatisticsUseCase(scope.get(), scope.get())
    }
}
