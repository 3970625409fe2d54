package usecases

import app.config.ConfigClientRepository
import app.config.LoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import login.usecase.LoginUseCase
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * Signs the member in with the id and password typed in the form, at the chosen library (and the
 * login option's library and user type, when there are), then keeps the session and activates and
 * registers this device.
 */
class VelvitroLoginUseCase(
    repository: LoginRepository,
    configClientRepository: ConfigClientRepository,
) : LoginUseCase(repository, configClientRepository) {

    fun execute(
        user: String,
        password: String,
        loginOptionLibraryId: String?,
        library: ClientLibrary,
        deviceModel: String,
        deviceId: String,
        deviceName: String,
        userType: Int?,
    ): Flow<LoginOtk> =
        getRepository().login(user, password, loginOptionLibraryId, library.url, userType)
            .flatMapConcat { loginOtk ->
                saveActivateAndRegister(loginOtk, library.clientId, deviceName, deviceId, deviceModel)
            }
}
