package app.config

import android.net.Uri
import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.library.repository.Settings2
import device.Device
import device.DeviceRegistration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.logIn.model.models.ClientLibrary

/**
 * A member's sign-in with the library's server: with id and password, or finished on an external
 * page; keeps the sign-in in the session and activates and registers the device it was made on.
 */
class LoginRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: ApiService,
    private val resourceDataSource: Settings2
) {

    fun login(user: String, password: String, loginOptionLibraryId: String?, libraryUrl: String, userType: Int?): Flow<LoginOtk> {
        return flow {
            emit(remoteDataSource.loginOTKWithUrl(user, password, loginOptionLibraryId, libraryUrl, userType))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * The external page came back to [callbackUri]; its query parameters are what the library's
     * server needs to finish the sign-in of the library's single sign-on type.
     */
    fun externalLogin(callbackUri: String, library: ClientLibrary): Flow<LoginOtk> {
        return flow {
            val uri = Uri.parse(callbackUri)
            val params = uri.queryParameterNames.associateWith { name -> uri.getQueryParameter(name).orEmpty() }
            emit(
                remoteDataSource.loginExternal(
                    loginUrl = library.url,
                    provider = library.sso?.type.orEmpty(),
                    params = params,
                    xAuthToken = resourceDataSource.themeName,
                    username = params["username"].orEmpty(),
                    userId = localFileDataSource.getUserId(),
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    /** Keeps the sign-in: the member's id and the session's tokens, used by every later request. */
    fun saveLogin(loginOtk: LoginOtk): Flow<Unit> {
        return flow {
            localFileDataSource.saveLoginOtk(loginOtk)
            localFileDataSource.saveUserId(loginOtk.id)
            localFileDataSource.saveRefreshToken(loginOtk.refreshToken)
            emit(Unit)
        }.flowOn(AppDispatchers.io())
    }

    fun activateDevice(device: Device): Flow<Device> {
        return flow {
            emit(remoteDataSource.activateDevice(device))
        }.flowOn(AppDispatchers.io())
    }

    fun registerDevice(deviceRegistration: DeviceRegistration): Flow<Unit> {
        return flow {
            remoteDataSource.registerDevice(deviceRegistration)
            emit(Unit)
        }.flowOn(AppDispatchers.io())
    }
}
