/*
 * Reads back from the onboarding service the member's answers to the interests form, as a flow of
 * one list.
 */
package es

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import onboarding.OnboardingResponse

/** The answers the member already gave to the interests form (onboarding). */
class StatisticsDataSource(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<List<OnboardingResponse>> = flow {
        // This runs on the IO dispatcher, and only when the flow is collected; anything the call
        // throws ends the flow.
        emit(services.createOnboardingService().getResponse(sessionStore.getUserId()))
    }.flowOn(Dispatchers.IO)
}
