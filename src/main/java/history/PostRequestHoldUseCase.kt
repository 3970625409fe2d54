package history

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Places a hold on a title from the screen [from] names; emits the hold the server made. */
class PostRequestHoldUseCase(private val remoteDataSource: ApiService) {

    operator fun invoke(recordId: String, format: String, from: String) = flow {
        emit(remoteDataSource.requestHold(recordId, null, from))
    }.flowOn(AppDispatchers.io())
}
