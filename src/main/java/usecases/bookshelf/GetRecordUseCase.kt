package usecases.bookshelf

import app.config.CheckoutsRepository
import velvitro.reader.domain.bookshelf.Loan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import velvitro.reader.domain.bookshelf.OpenRecordError

/**
 * It obtains and opens a record from the repository.
 * - The [repository] param indicates from where it will get the record.
 */
class GetRecordUseCase(private var repository: CheckoutsRepository) {

    /**
     * Obtains, opens and emits a record from the repository given its recordId.
     * @param recordId Record's id to get the record.
     * @param screenReaderActive Indicates if screen reader is active.
     * @return a flow with the record obtained from the repository.
     */
    suspend fun loadRecord(recordId: String, screenReaderActive: Boolean): Flow<Loan> =
        repository.openRecord(recordId, screenReaderActive)

    /**
     * Obtains, opens and performs an action with a record from the repository given its recordId.
     * The [onSuccessAction] block will be called for each record emitted.
     * The [onErrorAction] block will be called if the flow fails, with the error if it is an
     * [OpenRecordError] or null otherwise.
     * @param recordId Record's id to get the record.
     * @param screenReaderActive Indicates if screen reader is active.
     * @param onSuccessAction Action to perform on success.
     * @param onErrorAction Action to perform on error.
     */
    operator fun invoke(
        recordId: String,
        screenReaderActive: Boolean,
        onSuccessAction: (Loan) -> Unit,
        onErrorAction: (OpenRecordError?) -> Unit
    ) {
        // runBlocking blocks the calling thread until the launched collection finishes, so this
        // call returns only after the flow completes or fails.
        runBlocking {
            // The launched child runs inside runBlocking's scope, so it still finishes before
            // invoke returns.
            launch {
                // catch only covers upstream failures: errors that are not OpenRecordError reach
                // onErrorAction as null, and exceptions thrown by onSuccessAction are not caught
                // here.
                loadRecord(recordId, screenReaderActive)
                    .catch { e -> onErrorAction(e as? OpenRecordError) }
                    .collect { onSuccessAction(it) }
            }
        }
    }
}
