package user

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.logIn.model.models.ClientLibrary

/** The library the member is signed in to. */
class SubscriptionRepository(private val sessionStore: SessionStore) {
    fun execute(): Flow<ClientLibrary> = flow { emit(sessionStore.currentLibrary) }
}
