package usecases

import app.config.ConfigClientRepository
import app.config.LoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import login.usecase.LoginUseCase
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * Finishes a sign-in made on an external page (single sign-on, OAuth): the address the page came
 * back to carries what the library's server needs; then keeps the session and activates and
 * registers this device.
 */
class ExternalLoginUseCase(
    repository: LoginRepository,
    configClientRepository: ConfigClientRepository,
) : LoginUseCase(repository, configClientRepository) {

    fun execute(
        callbackUri: String,
        library: ClientLibrary,
        deviceModel: String,
        deviceId: String,
        deviceName: String,
    ): Flow<LoginOtk> =
        getRepository().externalLogin(callbackUri, library)
            .flatMapConcat { loginOtk ->
                saveActivateAndRegister(loginOtk, library.clientId, deviceName, deviceId, deviceModel)
            }
}
