package rss

import app.library.repository.ApiService
import app.model.RecordPreviewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** One page ([page], from 1, of [pageSize]) of the items of an RSS record's feed, as the library server lists them. */
class GetRssItemsUseCase(private val apiService: ApiService) {
    fun execute(feed: String, pageSize: Int, page: Int): Flow<List<RecordPreviewModel>> = flow {
        emit(apiService.getRssItem(feed, pageSize, page))
    }.flowOn(Dispatchers.IO)
}
