/*
 * Koin definition that builds a MainUseCase around the ConfigDataSource resolved from the scope;
 * the ParametersHolder argument is never read.
 */
package app.di

import app.config.ConfigDataSource
import app.usecases.main.MainUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val mainUseCaseFactory: Scope.(ParametersHolder) -> MainUseCase =
    {
        MainUseCase(get<ConfigDataSource>())
    }
