package usecases

import app.library.repository.BookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends what was kept on the device while offline (reading positions, bookmarks, notes) to the
 * library's server when the connection comes back; emits once done.
 */
class SyncUseCase(private val repository: BookRepository) {

    fun observe(): Flow<Unit> = flow {
        repository.sync()
        emit(Unit)
    }
}
