package es

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Tells the server the member skips the interests form (onboarding); it is then not offered again
 * on this device.
 */
class StatisticsUseCase(
    private val apiService: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<Unit> = flow {
        apiService.skipResponse(sessionStore.getUserId())
        sessionStore.setOnboardingDone(true)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
