package usecases

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Drops one of the signed-in member's challenges; emits whether the server removed it. */
class DeleteChallengeUseCase(
    private val api: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(challengeId: String): Flow<Boolean> = flow {
        emit(api.deleteChallenge(sessionStore.getUserId(), challengeId.toInt()))
    }.flowOn(Dispatchers.IO)
}
