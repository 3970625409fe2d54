package account

import app.auth.ApiServiceFactory
import com.google.gson.JsonObject
import device.Device
import devices.ActivationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Closes the member's account on the library's server: this device is first given up (sent as not
 * current), then the member's access is withdrawn; true once the server has answered both.
 */
class DeleteAccountRepository(private val services: ApiServiceFactory) {
    fun execute(userId: String, device: Device): Flow<Boolean> = flow {
        services.createActivationService().updateActivationDevice(device.id, device.toActivationRequest().copy(active = false))
        services.createDefaultRetrofitService().putDeleteAccount(
            userId,
            JsonObject().apply { addProperty("userAreaAccess", false) }
        )
        emit(true)
    }.flowOn(Dispatchers.IO)
}

/** The device as the activation service takes it. */
internal fun Device.toActivationRequest(): ActivationRequest = ActivationRequest(
    deviceId = id,
    deviceName = name,
    deviceModel = model,
    clientCode = groupId,
    userId = loginId,
    active = isCurrent,
)
