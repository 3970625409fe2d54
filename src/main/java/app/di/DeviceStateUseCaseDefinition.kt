/*
 * Builds a DeviceStateUseCase for Koin from two scope-resolved repositories plus a device id.
 */
package app.di

import app.usecases.main.DeviceStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.reader.storage.AppUtils

val DeviceStateUseCaseDefinition: Function2<Scope, ParametersHolder, DeviceStateUseCase> = {
    currentScope,
    _ ->
    DeviceStateUseCase(
        checkoutsRepository = currentScope.get(),
        configRepository = currentScope.get(),
        deviceId = AppUtils.getDeviceId(),
    )
}
