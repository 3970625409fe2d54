package usecases

import app.config.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader.logIn.model.models.ClientLibrary

/**
 * The address of the external sign-in page of a library with single sign-on; after signing in
 * there the member comes back to the callback address.
 */
class ExternalLoginUrlUseCase(private val repository: ConfigClientRepository) {

    fun execute(library: ClientLibrary, callback: String): Flow<String> =
        repository.getExternalLoginUrl(library.sso?.type.orEmpty(), library.url, callback)
            .map { url -> url.orEmpty() }
}
