package user

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Removes the member's photo, on the library's server and the copy kept on this device. */
class UserPictureRepository(
    private val apiService: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(): Flow<Unit> = flow {
        apiService.deletePatronUserPicture(sessionStore.getUserId())
        sessionStore.deleteProfilePicture()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
