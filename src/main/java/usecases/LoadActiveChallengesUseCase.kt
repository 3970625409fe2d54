/*
 * Asks the library's server, on the IO dispatcher, for the running challenges of the member the
 * session names, and emits that list once each time the flow is collected.
 */
package usecases

import app.library.repository.ApiService
import app.library.repository.SessionStore
import challenge.ChallengeDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The signed-in member's reading challenges that are running now. */
class LoadActiveChallengesUseCase(
    private val api: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<List<ChallengeDomain>> = flow {
        // The user id is read when the flow is collected, not when execute is called.
        emit(api.getChallengesActive(sessionStore.getUserId()))
    }.flowOn(Dispatchers.IO)
}
