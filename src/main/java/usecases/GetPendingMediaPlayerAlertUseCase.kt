package usecases

import app.library.repository.SessionStore
import errors.ErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The playback error the player service left for the player screen (ErrorType.NONE if none). */
class GetPendingMediaPlayerAlertUseCase(private val sessionStore: SessionStore) {

    fun execute(): Flow<ErrorType> = flow {
        emit(ErrorType.values().getOrElse(sessionStore.pendingMediaPlayerAlert) { ErrorType.NONE })
    }
}
