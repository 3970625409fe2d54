package search

import app.coroutines.AppDispatchers
import app.datasource.SearchSectionsModel
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The search with no query: the first page of the whole catalogue, as the search results screen
 * opens when a screen invites the member to add titles.
 */
class GetEmptySearch(private val remoteDataSource: ApiService) {

    operator fun invoke(pageSize: Int): Flow<SearchSectionsModel> = flow {
        emit(
            remoteDataSource.getSearchByFilter(
                pageSize = pageSize,
                pageNumber = 0,
                filter = "",
                sortField = "",
                isOpen = false,
                includeDigital = true,
                recordType = "",
                inList = false,
            )
        )
    }.flowOn(AppDispatchers.io())
}
