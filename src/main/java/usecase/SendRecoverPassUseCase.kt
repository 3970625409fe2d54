package usecase

import app.auth.ApiServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Asks the library's server to send the member (named by card number, id or e-mail) a link to
 * choose a new password; completes with Unit once the server has taken the request, and ends with
 * the server's HttpException (its error code in the body) when it refuses.
 */
class SendRecoverPassUseCase(private val services: ApiServiceFactory) {
    operator fun invoke(identifier: String): Flow<Unit> = flow {
        val response = services.createDefaultRetrofitService().sendRecoverPass(identifier)
        if (!response.isSuccessful) throw HttpException(response)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
