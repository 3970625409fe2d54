/*
 * Builds a DeviceUseCase whose repository is the CheckoutsRepository resolved from the Koin scope.
 */
package app.di

import app.config.CheckoutsRepository
import app.device.DeviceUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedDeviceUseCaseDefinition = { scope: Scope, params: ParametersHolder -> DeviceUseCase(
     repository = scope.get<CheckoutsRepository>()
) }
