package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader.logIn.model.models.ClientLibrary

/** Stores the library the member chose as the current one. */
class ReturnUseCase(private val repository: ConfigClientRepository) {

    fun execute(library: ClientLibrary): Flow<Unit> =
        repository.storeClientLibrary(library).map { }
}
