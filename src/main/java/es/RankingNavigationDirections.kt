package es

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import onboarding.OnboardingResponse
import retrofit2.HttpException

/**
 * Sends the member's answers to the interests form (onboarding); once the server has them the form
 * counts as done on this device. A refusal from the server ends the flow with its HttpException.
 */
class RankingNavigationDirections(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun execute(responses: List<OnboardingResponse>): Flow<Unit> = flow {
        val response = services.createOnboardingService().postResponse(sessionStore.getUserId(), responses)
        if (!response.isSuccessful) throw HttpException(response)
        sessionStore.setOnboardingDone(true)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
