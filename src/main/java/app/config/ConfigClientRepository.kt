/*
 * Exposes a local session store and a remote API as cold Kotlin flows for library setup,
 * configuration, login and patron data, with most flows moved onto the IO dispatcher through
 * flowOn. Remote results are usually written back into the store before they are emitted, so later
 * local reads see them. getConfiguration saves every configuration it emits. updateClientLibrary
 * can run the private updateConfiguration step, which posts the stored locale. The login flow
 * clears stored data first and clears session data again if it fails.
 */
package app.config

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.library.repository.Settings2
import app.model.user.Patron
import config.AppConfiguration
import intro.AppIntroPageConfiguration
import app.util.normalize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * The store supplies and keeps session, library and configuration state, the API does network
 * calls, and Settings2 supplies only themeName.
 */
class ConfigClientRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: ApiService,
    private val resourceDataSource: Settings2
) {

    fun observeBaseUrl(): Flow<String?> {
        // flowOf takes libraryUrl when this function is called, not when the flow is collected, so
        // flowOn does not move that read onto the IO dispatcher.
        return flowOf(localFileDataSource.libraryUrl).flowOn(AppDispatchers.io())
    }

    fun getClientLibraries(): Flow<List<ClientLibrary?>?> = flow {
        // There is no flowOn here, so the library read runs in the collector's context.
        emit(localFileDataSource.getLibraries())
    }

    fun getConfiguration(url: String, forceLoad: Boolean): Flow<AppConfiguration?> {
        return flow {
            // The stored configuration is used only when forceLoad is false and url is empty; a
            // missing stored value also falls through to the remote fetch.
            val config = if (!forceLoad && url.isNullOrEmpty()) {
                localFileDataSource.appConfiguration
            } else {
                // Null hands control to the elvis branch, which fetches remotely. An empty url is
                // replaced by the stored libraryUrl, so forceLoad=true with url "" reloads from
                // the saved library address.
                null
            } ?: remoteDataSource.getConfigurationByUrl(
                localFileDataSource.locale,
                localFileDataSource.getUserId(),
                if (url.isEmpty()) {
                    localFileDataSource.libraryUrl
                } else {
                    url
                }
            )
            // Terms stay pending only when required and a signed-in user has not accepted them yet
            val newConfig = config.copy(
                termsPending = config.needsTermsAcceptance() &&
                    localFileDataSource.loginOtk?.getTermsAccepted() == false
            )
            // onEach saves the configuration before the collector receives it, so a cached
            // configuration is saved again with its termsPending value worked out anew.
            emit(newConfig)
        }.onEach { config ->
            localFileDataSource.saveConfiguration(config)
        }.flowOn(AppDispatchers.io())
    }

    fun getExternalLoginUrl(type: String, url: String, callback: String): Flow<String?> {
        return flow {
            var loginUrl = remoteDataSource.getExternalLoginUrl(
                type,
                url,
                callback,
                resourceDataSource.themeName
            )
            // For type "EZPROXY" the returned url gets a client query, so "base/login" becomes
            // "base/login?client=app"; other types pass through unchanged.
            if (type == "EZPROXY") loginUrl = "$loginUrl?client=app"
            emit(loginUrl)
        }.flowOn(AppDispatchers.io())
    }

    fun isConfigured(): Flow<Boolean> {
        return flowOf(localFileDataSource.isConfigured()).flowOn(AppDispatchers.io())
    }

    fun getLocalConfiguration(): Flow<AppConfiguration?> = flow {
        // Unlike the flowOf readers, the configuration is read only when the flow is collected.
        emit(localFileDataSource.appConfiguration)
    }.flowOn(AppDispatchers.io())

    fun getIntroPage(): Flow<AppIntroPageConfiguration?> {
        return flowOf(localFileDataSource.intro).flowOn(AppDispatchers.io())
    }

    fun getPatron(): Flow<Patron> {
        // The patron is stored before it is emitted. The stored locale is replaced only when the
        // patron has a non-null language. There is no flowOn, so this runs in the collector's
        // context.
        return flow<Patron> {
            val patron = remoteDataSource.getPatronsInfo(
                userId = localFileDataSource.getUserId()
            )
            localFileDataSource.setUser(patron)
            patron.language?.also { language ->
                localFileDataSource.locale = language
            }
            emit(patron)
        }
    }

    /**
     * These two are plain synchronous reads of the store, not flows.
     */
    fun getLastSyncTime() = localFileDataSource.getLastSyncTime()

    fun isSessionActive(): Boolean = localFileDataSource.isLoggedIn

    fun deleteClientLibrary(id: String): Flow<Unit?> {
        // The library is deleted as soon as this function is called, whether or not the returned
        // flow is collected.
        localFileDataSource.deleteLibrary(id)
        return flowOf(Unit).flowOn(AppDispatchers.io())
    }

    fun storeIntroPage(introPage: AppIntroPageConfiguration): Flow<Unit?> {
        // The intro data is stored immediately, not on collection.
        localFileDataSource.setIntroData(introPage)
        return flowOf(Unit).flowOn(AppDispatchers.io())
    }

    fun storeClientLibrary(clientLibrary: ClientLibrary): Flow<Unit?> {
        return flow {
            // Unlike deleteClientLibrary, this write happens only when the flow is collected.
            localFileDataSource.currentLibrary = clientLibrary
            emit(Unit)
        }.flowOn(AppDispatchers.io())
    }

    fun storeConfiguration(configuration: AppConfiguration): Flow<Unit?> {
        return flow<Unit> {
            localFileDataSource.saveConfiguration(configuration)
            emit(Unit)
        }.flowOn(AppDispatchers.io())
    }

    fun storePatron(patron: Patron): Flow<Unit?> {
        return flow<Unit> {
            localFileDataSource.setUser(patron)
            emit(Unit)
        }.flowOn(AppDispatchers.io())
    }

    fun updateClientAuth(): Flow<Unit?>? {
        return flow<Unit> {
            // If an access token is already stored, the flow emits without a network call;
            // otherwise it refreshes the token first.
            if (!localFileDataSource.accessToken.isNullOrEmpty()) {
                emit(Unit)
                return@flow
            }
            remoteDataSource.updateToken()
            emit(Unit)
        }
    }

    fun updateClientLibrary(client: String): Flow<Boolean?> {
        return flow<Boolean> {
            val libraries = remoteDataSource.getClientLibraries(client)
            localFileDataSource.apply {
                setLibraries(libraries)
                // Matching on client id makes the current library point at the freshly fetched
                // object.
                libraries.find { clientLibrary ->
                    clientLibrary.getClientId() == currentLibrary.getClientId()
                }?.let {
                    currentLibrary = it
                }
                // With exactly one library, that library becomes current. The locale is posted
                // when the current library is missing or is the only one; updateConfiguration
                // catches its own errors, so they never fail this flow.
                if (isCurrentLibraryMissing() || libraries.size == 1) {
                    libraries.takeIf { it.size == 1 }?.first()?.let {
                        currentLibrary = it
                    }
                    updateConfiguration().collect()
                }
            }
            emit(true)
        }.catch { e ->
            println(e.localizedMessage)
            throw e
        }.flowOn(AppDispatchers.io())
    }

    fun updateRetrieveToken(): Flow<Boolean?> {
        return flow {
            // The catch comes after flowOn, so any failure of the token refresh ends the flow with
            // no value and no error.
            emit(
                value = remoteDataSource.updateRetrieveToken(
                    xAccessToken = localFileDataSource.currentRefreshToken!!
                )
            )
        }.flowOn(
            context = AppDispatchers.io()
        ).catch {

        }
    }

    /**
     * Emits true after posting the locale; on failure it logs and emits false.
     */
    private fun updateConfiguration(): Flow<Boolean?> = flow<Boolean?> {
        remoteDataSource.postPatronsInfo(
            language = localFileDataSource.locale
        )
        emit(true)
    }.catch { cause ->
        println("Error configuration -> ${cause.localizedMessage}")
        emit(false)
    }.flowOn(AppDispatchers.io())

    fun updateUserValuesWithLogin(): Flow<Boolean?> {
        return flow {
            localFileDataSource.clearAllData()
            val loginOtk: LoginOtk = if (!localFileDataSource.isSsoLogin) {
                remoteDataSource.loginOTK(
                    userId = localFileDataSource.getUserId(),
                    otk = localFileDataSource.password,
                    idOtkInstitution = localFileDataSource.partnerLibraryId,
                    typeUserOtk = localFileDataSource.userTypeCustomField
                )
            } else {
                val method = localFileDataSource.ssoLoginType
                val headers = mutableMapOf<String, String>()
                var username: String? = null
                var password: String? = null
                // OAUTH2 sends the stored refresh token as the "refresh" header. EZPROXY sends no
                // headers and takes the username from X-Username, falling back to the
                // configuration username. Any other method forwards all normalized headers and
                // ends up with an empty username.
                if (method == "OAUTH2") {
                    headers += "refresh" to localFileDataSource.refreshToken?.refreshToken!!
                } else if (method == "EZPROXY") {
                    username = localFileDataSource.getHeaders().normalize()["X-Username"]
                    password = localFileDataSource.appConfiguration?.username
                } else {
                    headers += localFileDataSource.getHeaders().normalize()
                }
                remoteDataSource.loginExternal(
                    loginUrl = localFileDataSource.libraryUrl,
                    provider = method,
                    params = headers,
                    xAuthToken = resourceDataSource.themeName,
                    username = username ?: password ?: "",
                    userId = localFileDataSource.getUserId(),
                )
            }
            // The login result is stored before true is emitted.
            localFileDataSource.saveLoginOtk(loginOtk)
            emit(true)
        }.catch { cause ->
            println("Error Login -> ${cause.localizedMessage}")
            // On failure the session data is cleared and the error is rethrown to the collector.
            localFileDataSource.clearSessionData()
            throw cause
        }.flowOn(AppDispatchers.io())
    }
}
