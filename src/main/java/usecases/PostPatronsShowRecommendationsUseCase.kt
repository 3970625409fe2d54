package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Tells the library's server whether the member wants recommendations, keeps the choice and emits it. */
class PostPatronsShowRecommendationsUseCase(
    private val remoteDataSource: ApiService,
    private val preferences: AppPreferences,
) {
    fun execute(show: Boolean): Flow<Boolean> = flow {
        remoteDataSource.updateRecommendations(show)
        preferences.showRecommendations = show
        emit(show)
    }.flowOn(AppDispatchers.io())
}
