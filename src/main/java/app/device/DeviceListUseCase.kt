/*
 * Exposes the repository's device stream for a user and client code, passing both values through
 * unchanged.
 */
package app.device

import app.config.CheckoutsRepository
import device.Device
import kotlinx.coroutines.flow.Flow

class DeviceListUseCase(private val repository: CheckoutsRepository) {

    fun observeDevices(userId: String, clientCode: String): Flow<List<Device>> =
        repository.getDevices(userId, clientCode)

}
