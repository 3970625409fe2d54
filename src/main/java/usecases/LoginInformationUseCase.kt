package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader.logIn.model.models.ClientLibrary

/** The libraries the member can sign in to, as the app last loaded them. */
class LoginInformationUseCase(private val repository: ConfigClientRepository) {

    fun execute(): Flow<List<ClientLibrary>> =
        repository.getClientLibraries().map { libraries -> libraries.orEmpty().filterNotNull() }
}
