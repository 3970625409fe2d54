/*
 * Passes a user id and an index straight to the repository's getUserRecord and returns its flow of
 * Loan unchanged.
 */
package usecases.bookshelf

import app.config.CheckoutsRepository
import velvitro.reader.domain.bookshelf.Loan
import kotlinx.coroutines.flow.Flow

class GetUserRecordUseCase(private val repository: CheckoutsRepository) {
    operator fun invoke(userId: String, index: Int): Flow<Loan> {
        return repository.getUserRecord(userId, index)
    }
}
