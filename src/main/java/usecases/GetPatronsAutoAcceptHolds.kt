package usecases

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether the signed-in member (patronId) has holds accepted (lent) at once when a copy comes free, as kept in the session. */
class GetPatronsAutoAcceptHolds(private val sessionStore: SessionStore) {
    operator fun invoke(patronId: String): Flow<Boolean> = flow {
        emit(sessionStore.autoAcceptHolds)
    }
}
