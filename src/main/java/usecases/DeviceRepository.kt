package usecases

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.bookshelf.Loan

/** Returns a loan (its id) to the library before it ends; emits the loan returned. */
class DeviceRepository(private val repository: CheckoutsRepository) {
    operator fun invoke(id: Int): Flow<Loan> = repository.returnLoan(id)
}
