/*
 * Builds a UserCheckoutsUseCase with its single constructor dependency resolved by type from the
 * Koin scope; runtime parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.UserCheckoutsUseCase

internal object UserCheckoutsUseCaseDefinition : Function2<Scope, ParametersHolder, UserCheckoutsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserCheckoutsUseCase {
        return UserCheckoutsUseCase(scope.get())
    }
}
