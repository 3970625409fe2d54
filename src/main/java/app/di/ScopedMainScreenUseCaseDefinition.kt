/*
 * Builds a MainScreenUseCase from two scope bindings, CheckoutsRepository and
 * ConfigurationService, passed by name; both must be bound or scope.get throws.
 */
package app.di

import app.config.CheckoutsRepository
import app.config.ConfigurationService
import app.usecases.main.MainScreenUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedMainScreenUseCaseDefinition = { scope: Scope, params: ParametersHolder -> MainScreenUseCase(
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>(),
     scopedConfigurationService = scope.get<ConfigurationService>()
) }
