package es

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import onboarding.OnboardingResponse

/**
 * Sends the member's answers to the interests form (onboarding); once the server has them the form
 * counts as done on this device.
 */
class RankingNavigationDirections(
    private val apiService: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(responses: List<OnboardingResponse>): Flow<Unit> = flow {
        apiService.postOnboardingResponses(sessionStore.getUserId(), responses)
        sessionStore.setOnboardingDone(true)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
