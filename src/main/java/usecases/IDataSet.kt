package usecases

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The link the app was opened with, kept until the main screen could open it: emitted once and
 * then forgotten; nothing is emitted when no link is pending.
 */
class IDataSet(private val sessionStore: SessionStore) {

    operator fun invoke(): Flow<String> = flow {
        val link = sessionStore.pendingDeeplink
        if (link.isNotEmpty()) {
            sessionStore.pendingDeeplink = ""
            emit(link)
        }
    }
}
