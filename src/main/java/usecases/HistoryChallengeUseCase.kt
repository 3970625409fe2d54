package usecases

import app.library.repository.ApiService
import app.library.repository.SessionStore
import challenges.ChallengeHistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** One page ([page], [pageSize] items) of every finished challenge of the signed-in member, whoever created it. */
class HistoryChallengeUseCase(
    private val api: ApiService,
    private val sessionStore: SessionStore
) {
    fun load(page: Int, pageSize: Int): Flow<List<ChallengeHistoryItem>> = flow {
        emit(api.getChallengesHistory(sessionStore.getUserId(), null, page, pageSize))
    }.flowOn(Dispatchers.IO)
}
