package history

import app.library.repository.ApiService

/** How far the member got in each title of a page of the history (by title id). */
class GetHistoryProgressUseCase(private val remoteDataSource: ApiService) {

    suspend operator fun invoke(page: Int, size: Int): HashMap<String, Float> =
        remoteDataSource.getProgress(page, size)
}
