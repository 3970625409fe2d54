package usecase

import app.library.repository.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Asks the library's server to send the member (named by card number, id or e-mail) a link to
 * choose a new password; completes with Unit once the server has taken the request.
 */
class SendRecoverPassUseCase(private val apiService: ApiService) {
    operator fun invoke(identifier: String): Flow<Unit> = flow {
        apiService.sendRecoverPassword(identifier)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
