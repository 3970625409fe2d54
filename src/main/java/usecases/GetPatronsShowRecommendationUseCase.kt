package usecases

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether the member (userId, the one signed in) wants recommendations, as last chosen on this device. */
class GetPatronsShowRecommendationUseCase(private val sessionStore: SessionStore) {
    fun execute(userId: String): Flow<Boolean> = flow {
        emit(sessionStore.showRecommendations)
    }
}
