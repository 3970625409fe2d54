package usecases

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Keeps the member's choice of accepting holds at once in the session; emits it. */
class StoreSettingsAutoAcceptHolds(private val sessionStore: SessionStore) {
    operator fun invoke(autoAccept: Boolean): Flow<Boolean> = flow {
        sessionStore.setAutoAcceptHolds(autoAccept)
        emit(autoAccept)
    }
}
