package account

import app.library.repository.ApiService
import device.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Closes the member's account on the library's server: this device is first given up (sent as not
 * current), then the account is closed; true once the server has answered both.
 */
class DeleteAccountRepository(private val apiService: ApiService) {
    fun execute(userId: String, device: Device): Flow<Boolean> = flow {
        apiService.activateDevice(device)
        apiService.deleteAccount(userId)
        emit(true)
    }.flowOn(Dispatchers.IO)
}
