package usecases.bookshelf

import app.config.CheckoutsRepository
import velvitro.reader.domain.bookshelf.Loan
import kotlinx.coroutines.flow.Flow

/**
 * Retrieve all records with the repository and return the result as Flow.
 * - The [repository] param indicates where it will retrieve said records.
 */
class GetAllRecordsUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns a flow with a list of records from the repository.
     * @return a flow with a list of records from the repository.
     */
    operator fun invoke(): Flow<List<Loan>> = repository.getAllRecords()
}
