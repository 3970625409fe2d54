package usecases

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Borrows a title again from a screen that lists it (the history): the checkout goes out with the screen as its source. */
class StatisticsRepository(private val remoteDataSource: ApiService) {

    fun post(recordId: String, format: String, loanAvailable: String, from: String) = flow {
        emit(remoteDataSource.checkoutLoan(recordId, null, from))
    }.flowOn(AppDispatchers.io())
}
