/*
 * Creates a MainUseCase from one dependency that the Koin scope resolves.
 */
package app.di

import app.usecases.main.MainUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainUseCaseFactory : Function2<Scope, ParametersHolder, MainUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainUseCase =
        MainUseCase(scope.get())
}
