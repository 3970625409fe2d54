package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Changes the member's password at the library's server, in the member's session; emits true once
 * the server took the new password (a refusal comes as the flow's error).
 */
class ChangePasswordUseCase(
    private val remoteDataSource: ApiService,
    private val sessionStore: SessionStore,
) {

    operator fun invoke(patronId: String, currentPassword: String, newPassword: String): Flow<Boolean> = flow {
        remoteDataSource.updatePassword(newPassword, currentPassword, patronId, sessionStore.getSessionId())
        emit(true)
    }.flowOn(AppDispatchers.io())
}
