package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Tells the library's server whether the member's holds are to be accepted at once. */
class PostPatronsAutoAcceptHolds(private val remoteDataSource: ApiService) {
    operator fun invoke(autoAccept: Boolean): Flow<Boolean> = flow {
        remoteDataSource.updateAutoAcceptHolds(autoAccept)
        emit(autoAccept)
    }.flowOn(AppDispatchers.io())
}
