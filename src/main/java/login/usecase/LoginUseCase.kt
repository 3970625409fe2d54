/*
 * Runs the steps after a login as one flow: the login response is saved, then the current device
 * is activated, then the device is registered. Each step starts from an emission of the step
 * before it, and subclasses reach both repositories through the protected getters.
 */
package login.usecase

import app.config.ConfigClientRepository
import app.config.LoginRepository
import device.Device
import device.DeviceRegistration
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapConcat
import velvitro.reader.domain.login.LoginOtk

open class LoginUseCase(
    private val repository: LoginRepository,
    private val configClientRepository: ConfigClientRepository,
) {
    protected fun getRepository() = repository
    protected fun getConfigClientRepository() = configClientRepository
    /**
     * The same deviceId serves as the Device token and the registration deviceId, and clientId is
     * the group for both. Each registration gets a fresh random deviceKey.
     */
    protected fun saveActivateAndRegister(
        loginResponse: LoginOtk,
        clientId: String,
        deviceName: String,
        deviceId: String,
        deviceModel: String,
    ): Flow<LoginOtk> {
        // Each map drops the repository's result and passes loginResponse along, so every later
        // step reads the same id and externalId.
        return repository.saveLogin(loginResponse).map { loginResponse }
            .flatMapConcat { loginResponse ->
                repository.activateDevice(
                    Device(
                        name = deviceName,
                        groupId = clientId,
                        isCurrent = true,
                        loginId = loginResponse.id,
                        model = deviceModel,
                        token = deviceId,
                    ),
                )
                    .map { loginResponse }
                    .flatMapConcat { loginResponse ->
                        repository.registerDevice(
                            DeviceRegistration(
                                deviceKey = UUID.randomUUID().toString(),
                                deviceId = deviceId,
                                deviceName = deviceName,
                                externalId = loginResponse.id,
                                externalSystemKey = loginResponse.externalId,
                                groupId = clientId,
                            ),
                        )
                            .map { loginResponse }
                    }
            }
    }
}
