package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Tells the library's server the member's language (the locale of the member's settings). */
class PostPatronsConfigLocale(private val remoteDataSource: ApiService) {
    fun execute(language: String): Flow<Unit> = flow {
        remoteDataSource.postPatronsInfo(language)
        emit(Unit)
    }.flowOn(AppDispatchers.io())
}
