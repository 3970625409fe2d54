package usecases.bookshelf

import app.config.CheckoutsRepository
import velvitro.reader.domain.bookshelf.Loan
import kotlinx.coroutines.flow.Flow

/**
 * Returns a flow with the record for a given record id from the repository.
 * - The [repository] param indicates from where it will get the records.
 */
class GetRecordFlowUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns a flow of [Loan] for the given record id.
     * @param recordId Record id.
     * @return a flow with a record for the given record id from the repository.
     */
    operator fun invoke(recordId: String): Flow<Loan> = repository.getRecordFlow(recordId)
}
