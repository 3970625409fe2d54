package history

import app.auth.ApiServiceFactory
import app.coroutines.AppDispatchers
import domain.HistoryRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

/**
 * A page of the member's checkout history, newest first. Pages count from
 * [PaginationRecyclerView.INITIAL_PAGE] as the list does; the server counts them from 0.
 */
class GetHistoryListUseCase(private val services: ApiServiceFactory) {

    /** The titles of one page, and the page to ask for next (0 when this was the last one). */
    data class Page(val records: List<HistoryRecord>, val nextPage: Int)

    operator fun invoke(page: Int, size: Int): Flow<Page> = flow {
        val result = services.createHistoryService()
            .getUserHistoryList(page - PaginationRecyclerView.INITIAL_PAGE, size)
        val records = result.content.map { loan ->
            val record = loan.record
            HistoryRecord(
                id = loan.recordId.orEmpty(),
                title = loan.title.orEmpty(),
                author = loan.author.orEmpty(),
                cover = loan.cover.orEmpty(),
                format = loan.format.orEmpty(),
                startDate = loan.startDate.orEmpty(),
                endDate = loan.endDate.orEmpty(),
                issueId = loan.issueDate,
                availability = record?.let {
                    HistoryRecord.Availability(it.totalCopies, it.availableCopies, it.holdsCount, (1..it.holdsCount).toList().map(Int::toString))
                },
            )
        }
        emit(Page(records, if (result.last) 0 else page + 1))
    }.flowOn(AppDispatchers.io())
}
