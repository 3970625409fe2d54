package es

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import onboarding.OnboardingResponse

/** The answers the member already gave to the interests form (onboarding). */
class StatisticsDataSource(
    private val apiService: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<List<OnboardingResponse>> = flow {
        emit(apiService.getOnboardingResponse(sessionStore.getUserId()))
    }.flowOn(Dispatchers.IO)
}
