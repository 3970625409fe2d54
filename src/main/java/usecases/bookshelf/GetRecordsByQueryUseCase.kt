package usecases.bookshelf

import app.config.CheckoutsRepository
import velvitro.reader.domain.bookshelf.Loan
import kotlinx.coroutines.flow.Flow

/**
 * Returns the flow of records matching the given query.
 * - The [repository] param indicates where it will get the records.
 * If the query is null, the repository's default query is used.
 */
class GetRecordsByQueryUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns a list of records given the query.
     * If no query is passed, the repository's default query is used.
     * @param query The query to filter the records.
     * @return The list of records given the query, or given the default query if the query is null.
     */
    operator fun invoke(query: String?): Flow<List<Loan>> =
        repository.getRecordsByQuery(query ?: repository.getDefaultQuery())
}
