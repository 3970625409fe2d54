package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import domain.Hold
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The member's holds (a page of them, or all when no page is given). */
class GetHoldsListUseCase(private val remoteDataSource: ApiService) {

    /** The holds as the server listed them. */
    class Holds(private val holds: List<Hold>) {
        fun summaries(): List<Hold> = holds
    }

    operator fun invoke(page: Int?, pageSize: Int?): Flow<Holds> = flow {
        emit(Holds(remoteDataSource.getHolds(page, pageSize).map { Hold(it.recordId) }))
    }.flowOn(AppDispatchers.io())
}
