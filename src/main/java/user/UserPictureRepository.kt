package user

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Removes the member's photo, on the library's server and the copy kept on this device. */
class UserPictureRepository(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<Unit> = flow {
        services.createPicturePatronsService().deletePatronUserPicture(sessionStore.getUserId())
        sessionStore.deleteProfilePicture()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
