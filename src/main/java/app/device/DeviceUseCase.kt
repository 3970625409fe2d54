/*
 * Exposes the repository's flow of updates for one given device, delegating the lookup entirely.
 */
package app.device

import app.config.CheckoutsRepository
import device.Device
import kotlinx.coroutines.flow.Flow

class DeviceUseCase(private val repository: CheckoutsRepository) {

    fun observeDevice(device: Device): Flow<Device> = repository.getDevice(device)

}
