package es

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Tells the server the member skips the interests form (onboarding); it is then not offered again
 * on this device. A refusal from the server ends the flow with its HttpException.
 */
class StatisticsUseCase(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<Unit> = flow {
        val response = services.createOnboardingService().postSkipResponse(sessionStore.getUserId())
        if (!response.isSuccessful) throw HttpException(response)
        sessionStore.setOnboardingDone(true)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
