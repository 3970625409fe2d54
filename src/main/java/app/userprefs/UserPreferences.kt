/*
 * Keeps a signed-in user's session, account, library and app settings in one AppPreferences store.
 * It implements SessionStore by reading and writing through the preferences handle passed to the
 * constructor. Lists, login responses, filters and event ids are saved as Gson JSON strings under
 * fixed keys. Configuration and patron objects go through mapper functions in both directions.
 * Derived values such as the SSO type, info and OPAC URLs and the account menu are rebuilt from
 * stored data on every read, so a setter's effect shows up on the next read. Some calls change
 * other outputs: saveLoginOtk can change the locale used by opacUrl, and loginIfSir can rewrite
 * the current library's SSO, which changes isSsoLogin and ssoLoginType.
 */
package app.userprefs

import android.os.Environment
import app.account.IDataSet
import app.account.LastAccessInfo
import app.account.PatronSummary
import app.account.PlaybackStrategy
import carousel.Carousel
import app.catalog.CatalogItem
import app.catalogmapping.CarouselMapper
import config.AppConfiguration
import intro.AppIntroPageConfiguration
import app.config.BookClubConfiguration
import app.config.ConfigEntry
import app.config.Role
import app.configmapping.ConfigurationMapper
import mappers.RemoteMappers
import app.gamification.GamificationInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.library.repository.SessionStore
import app.mapping.toAppConfig
import app.mapping.toBookDetailEntity
import app.mapping.toRecordModel
import model.AppConfig
import app.model.user.Patron
import app.prefs.AccessibilityUtils
import app.prefs.AppPreferences
import app.reader.storage.AppUtils
import configuration.Configuration2
import app.text.UrlSlugger
import com.google.gson.reflect.TypeToken
import es.velvitro.eleo.R
import java.io.File
import java.lang.reflect.Type
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.logIn.model.models.SSO
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.logIn.model.models.AuthTokens
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment

/**
 * Holds no state of its own besides the preferences handle. Every property reads through to that
 * handle, so two instances built over the same AppPreferences see the same values.
 */
class UserPreferences(private val handlePreferences: AppPreferences) : SessionStore {

    override fun setUserName(userName: String) {
        handlePreferences.setString("userName", userName)
    }

    /**
     * Logged in means a stored token object exists and its refresh-token string is non-empty.
     * saveRefreshToken(null) still stores an object, but with an empty refresh token, so this
     * turns false while hasSpecialToken can still return true.
     */
    override val isLoggedIn: Boolean
        get() = !handlePreferences.refreshToken?.refreshToken.isNullOrEmpty()

    override fun setOnboardingDone(onboardingDone: Boolean) {
        handlePreferences.setOnboardingDone(onboardingDone)
    }

    override val state: Int
        get() = handlePreferences.activeSwitchFragment

    override val password: String
        get() = handlePreferences.activateUserPassword

    override fun setProfilePictureUrl(url: String) {
        handlePreferences.profileUser = url
    }

    /**
     * Maps the current library's SSO type to a protocol name. For example, "OAUTH" gives "OAUTH2",
     * "SIR" gives "SAML2" and "CAS" stays "CAS". Any other non-null type is returned unchanged,
     * and a missing SSO or type falls back to "SAML2".
     */
    override val ssoLoginType: String
        get() = when (currentLibrary.sso?.type) {
            "OAUTH" -> "OAUTH2"
            "SIR" -> "SAML2"
            "CAS" -> "CAS"
            else -> currentLibrary.sso?.type ?: "SAML2"
        }

    /**
     * Each read maps the stored Configuration2 again, so buildInfoUrl and buildMenuItems, which
     * read it several times, map it several times. With no stored response the result is null, and
     * every ?. chain on it below takes its null branch.
     */
    override val appConfiguration: AppConfiguration?
        get() {
            return if (handlePreferences.configurationResponse != null) RemoteMappers.toAppConfiguration(handlePreferences.configurationResponse!!) else {
                Throwable("Configuration is NULL");null
            }

        }

    override fun saveConfiguration(configuration: AppConfiguration) {
        // Hands the mapper the response stored now together with the new configuration, so the
        // saved result can depend on what was stored before. With nothing stored, the mapper
        // receives null as the second argument.
        handlePreferences.setConfigurationResponse(ConfigurationMapper.toConfiguration2(configuration, handlePreferences.configurationResponse))
    }

    override val configurationResponse: Configuration2?
        get() = handlePreferences.configurationResponse

    /**
     * A null argument is ignored, so the previously stored response stays in place rather than
     * being cleared.
     */
    override fun saveConfigurationResponse(configuration: Configuration2?) {
        if (configuration != null) {
            handlePreferences.setConfigurationResponse(configuration)
        }
    }

    /**
     * Converted on each read from the stored book-club response. The result is null when nothing
     * has been stored. setBookClubConfiguration writes the reverse conversion.
     */
    override val bookClubConfiguration: BookClubConfiguration?
        get() = handlePreferences.bookClubConfigurationResponse?.let {
            ConfigurationMapper.toBookClubConfiguration(it)
        }

    override fun setBookClubConfiguration(bookClubConfiguration: BookClubConfiguration) {
        handlePreferences.setBookClubConfigurationResponse(ConfigurationMapper.toOleConfiguration(bookClubConfiguration))
    }

    /**
     * An empty stored string yields an empty list without parsing. When the forceLocalLibraryID
     * resource is true, every decoded library has its id overwritten with the libraryId string
     * resource. For example, two stored libraries with ids "a" and "b" both come back with that
     * one resource id.
     */
    override fun getLibraries(): List<ClientLibrary> {
            val jsonLibraries = handlePreferences.getStoredValue("ClientLibraryList")
            return if (jsonLibraries.isNotEmpty()) {
                if (handlePreferences.context.resources.getBoolean(R.bool.forceLocalLibraryID)) {
                    val libraryId = handlePreferences.context.resources.getString(R.string.libraryId)
                    Gson().fromJson(
                        jsonLibraries,
                        Array<ClientLibrary>::class.java
                    ).asList().map { it.apply { id = libraryId } }
                } else Gson().fromJson(
                    jsonLibraries,
                    Array<ClientLibrary>::class.java
                ).asList()
            } else listOf()
        }

    /**
     * Stored through saveJson, so null fields are kept in the JSON and getLibraries reads them
     * back as null.
     */
    override fun setLibraries(libraries: List<ClientLibrary>) {
        saveJson("ClientLibraryList", libraries)
    }

    /**
     * Rewrites the whole JSON list, dropping every library whose id matches after any forced-id
     * override in getLibraries. The remainder is saved even when nothing matched.
     */
    override fun deleteLibrary(id: String) {
        setLibraries(getLibraries().filterNot { it.id == id })
    }

    /**
     * Matches on clientId, not id. An empty library list therefore always reports the current
     * library as missing.
     */
    override fun isCurrentLibraryMissing(): Boolean =
        getLibraries().none { it.clientId == currentLibrary.clientId }

    /**
     * Persisted straight into AppPreferences. loginWithSir relies on this setter to save an SSO
     * change it made on the object this getter returned.
     */
    override var currentLibrary: ClientLibrary
        get() = handlePreferences.clientLibrary
        set(clientLibrary) {
            handlePreferences.clientLibrary = clientLibrary
        }

    override fun saveSkillId(skillId: String) {
        handlePreferences.selectedSkill = skillId
    }

    override val fontScale: Float
        get() = handlePreferences.fontScale

    override fun setFontScale(fontScale: Float) {
        handlePreferences.fontScale = fontScale
    }

    override var eventsLastSeenDate: Long
        get() = handlePreferences.getLong("EVENTS_LAST_SEEN_DATE")
        set(value) {
            handlePreferences.setLong("EVENTS_LAST_SEEN_DATE", value)
        }

    override fun setLastLogin(lastLogin: Long) {
        handlePreferences.setLong("lastLogin", lastLogin)
    }

    override fun setStoredLong(value: Long) {
        // Stores the given value as the OTK token expiry date.
        handlePreferences.otkTokenExpiredDate = value
    }

    override fun setLastSyncTime(lastSyncTime: Long) {
        // The value goes through setCookieExpiredDate, and getLastSyncTime reads the long stored
        // under "cookie_expired_date".
        handlePreferences.setCookieExpiredDate(lastSyncTime)
    }

    override fun getLastSyncTime(): Long = handlePreferences.getLong("cookie_expired_date")

    override fun isConfigured(): Boolean = handlePreferences.isOnboardingDone

    /**
     * Decodes the "LoginHeaders" JSON into a String-to-String map using StringMapTypeToken. An
     * empty stored string gives an empty map.
     */
    override fun getHeaders(): Map<String, String> {
        val json = handlePreferences.getStoredValue("LoginHeaders")
        return if (json.isNotEmpty()) {
            Gson().fromJson(json, StringMapTypeToken().type)
        } else emptyMap()
    }

    override val refreshTokenExpiredDate: Long
        get() = handlePreferences.refreshTokenExpiredDate

    override val lastRefreshCatalogue: Long
        get() = handlePreferences.getLong("last_refresh_catalogue")

    override val lastUpdateNotification: String
        get() = handlePreferences.getStoredValue("update_app_last_notification")

    override fun isNotificationUpdated(lastNotificationUpdateApp: String): Boolean {
        return handlePreferences.getLastUpdateNotification(lastNotificationUpdateApp)
    }

    /**
     * Parses the JSON written by saveLoginOtk under "LoginResponse". If nothing has been stored,
     * the result is null.
     */
    override val loginOtk: LoginOtk?
        get() {
            val jsonLoginResponse = handlePreferences.getStoredValue("LoginResponse")
            return if (jsonLoginResponse.isNotEmpty()) {
                Gson().fromJson(
                    jsonLoginResponse,
                    LoginOtk::class.java
                )
            } else null

        }

    /**
     * A non-empty locale in the login response replaces the stored language code, which is also
     * the locale property used by opacUrl. The whole response is then stored as JSON.
     */
    override fun saveLoginOtk(loginOtk: LoginOtk) {
        if (loginOtk.locale.isNotEmpty()) {
            handlePreferences.languageCode = loginOtk.locale
        }
        saveJson("LoginResponse", loginOtk)
    }

    /**
     * With no stored token object, returns a placeholder whose strings are empty and whose expiry
     * is 0, never null.
     */
    override val refreshToken: RefreshToken
        get() = handlePreferences.refreshToken?.toRefreshToken() ?: RefreshToken("", "", 0L, "", "")

    /**
     * Copies the token into a new AuthTokens. A null token becomes empty access and refresh
     * strings and an expiry of 0, while the token type is passed through as null.
     */
    override fun saveRefreshToken(token: RefreshToken?) {
        val refreshToken = AuthTokens()
        refreshToken.setTokenType(token?.tokenType)
        refreshToken.accessToken = token?.accessToken ?: ""
        refreshToken.expiresIn = token?.expiresIn ?: 0L
        refreshToken.refreshToken = token?.refreshToken ?: ""
        handlePreferences.refreshToken = refreshToken
    }

    override val accessToken: String?
        get() = handlePreferences.refreshToken?.accessToken

    override val currentRefreshToken: String?
        get() = handlePreferences.refreshToken?.refreshToken

    override var pendingLanguage: String
        get() = handlePreferences.getStoredValue("pending_settings_lenguage")
        set(value) {
            handlePreferences.setString("pending_settings_lenguage", value)
        }

    /**
     * The last-access flag is the inverse of the hiddenLastAccess boolean resource, so it is shown
     * unless that resource is true.
     */
    override val patronSummary: PatronSummary
        get() {
            return PatronSummary(
                handlePreferences.userId,
                handlePreferences.userName,
                handlePreferences.profileUser,
                LastAccessInfo(
                    handlePreferences.lastLogin,
                    !handlePreferences.context.resources.getBoolean(R.bool.hiddenLastAccess)
                )
            )
        }

    override var otkToken: String
        get() = handlePreferences.otkToken
        set(token) {
            handlePreferences.otkToken = token
        }

    /**
     * Maps the stored patron response to a Patron, or returns null when none is stored. setUser
     * writes the reverse mapping.
     */
    override val user: Patron?
        get() = run {
            if (handlePreferences.patronsResponse != null)
                handlePreferences.patronsResponse!!.toRecordModel()

            else {
                Throwable("Patrons is NULL");null
            }
        }

    override fun setUser(patron: Patron) {
        handlePreferences.setPatronsResponse(patron.toBookDetailEntity())
    }

    /**
     * Changes the stored patron response in place and writes it back. When no patron is stored,
     * the call does nothing.
     */
    override fun setRenewalEnabled(enabled: Boolean) {
        val patronInfo = handlePreferences.patronsResponse
        if (patronInfo != null) {
            patronInfo.isRenewalEnabled = enabled
            handlePreferences.setPatronsResponse(patronInfo)
        }
    }

    /**
     * The slug form is used when the theme is empty, or when it does not start with "default"
     * (ignoring case). For example, theme "modern", title T and id "42" give
     * libraryUrl/info/slug(T)-42, while theme "Default-blue" gives libraryUrl/opac?id=42. A null
     * configuration or theme makes both tests false, so the opac form is used.
     */
    override fun buildInfoUrl(title: String, id: String): String {
        if (appConfiguration?.theme?.isEmpty() == true || appConfiguration?.theme?.startsWith(
                "default",
                true
            ) == false
        ) {
            val slug = UrlSlugger.slugify(title) + "-" + id
            return "${currentLibrary.url}/info/$slug"
        }
        return String.format(
            "${currentLibrary.url}/opac?id=%s", id
        )
    }


    /**
     * Builds the account menu in a fixed order. First come edit-profile, change-password and
     * virtual-card rows, then header 5, then the groups and invitations rows, then header 7, then
     * delete-account and logout. Logout is always present, and both headers carry 0 for title and
     * icon.
     */
    override fun buildMenuItems(isVisibleGroup: Boolean, isVisibleGuests: Boolean): List<PlaybackStrategy> {
        val menuItems: MutableList<PlaybackStrategy> = ArrayList()
        // A null accountType, including the case with no stored configuration, is in neither
        // exclusion list, so both edit-profile and change-password are added.
        val accountType: Int? = appConfiguration?.accountType
        //USER_EDIT_DATA
        if (accountType !in listOf(1, 5, 6, 4)) menuItems.add(
            PlaybackStrategy(
                UserAccountFragment.MenuItem.EDIT_PROFILE.id,
                R.string.USER_EDIT_DATA,
                R.drawable.i_edit_24,
                IDataSet.Default
            )
        )

        //USER_CHANGE_PASSWORD
        if (accountType !in listOf(1, 3, 5, 6))
            // Uses a different exclusion list from edit-profile. For example, account type 4 hides
            // only edit-profile, while type 3 hides only change-password.
            menuItems.add(
                PlaybackStrategy(
                    UserAccountFragment.MenuItem.CHANGE_PASS.id,
                    R.string.USER_CHANGE_PASSWORD,
                    R.drawable.ic_password_edit_24,
                    IDataSet.Default
                )
            )

        //VIRTUAL_CARD
        if (appConfiguration?.isVirtualCardEnabled == true) {
            menuItems.add(
                PlaybackStrategy(
                    UserAccountFragment.MenuItem.VIRTUAL_CARD.id,
                    R.string.STRING_MESSSAGE_LOG_OUT_CARNET,
                    R.drawable.i_user_card_24,
                    IDataSet.Default
                )
            )
        }

        // Added unconditionally, even when no row follows before the next header.
        menuItems.add(
            PlaybackStrategy(
                5,
                0,
                0,
                IDataSet.Header
            )
        )

        if (isVisibleGroup) {
            menuItems.add(
                PlaybackStrategy(
                    UserAccountFragment.MenuItem.USER_GROUPS.id,
                    R.string.GROUPS_SECTION_TITLE,
                    R.drawable.i_user_group_24,
                    IDataSet.Default
                )
            )

        }

        if ((appConfiguration?.isGuestEnabled == true )) {
            // The school title is chosen when the configured role's name equals
            // Role.SCHOOL.toString(). Otherwise the generic guests title is used.
            val guestsTitle =  if(appConfiguration?.role?.name == Role.SCHOOL.toString())  R.string.GUESTS_SECTION_TITLE_SCHOOL else R.string.GUESTS_SECTION_TITLE
            // The invitations row appears only while the caller reports guests as not visible, and
            // only when guests are enabled in the configuration.
            if (!isVisibleGuests) {
                menuItems.add(
                    PlaybackStrategy(
                        UserAccountFragment.MenuItem.INVITATIONS.id,
                        guestsTitle,
                        R.drawable.ic_guest_24,
                        IDataSet.Default
                    ))
            }
        }


        menuItems.add(
            PlaybackStrategy(
                7,
                0,
                0,
                IDataSet.Header
            )
        )

        // Placed directly before logout, so logout always stays the last row.
        if (isAccountDeletable) menuItems.add(
            PlaybackStrategy(
                UserAccountFragment.MenuItem.DELETE_ACCOUNT.id,
                R.string.USER_DELETE_ACCOUNT,
                R.drawable.i_user_remove_24,
                IDataSet.Default
            )
        )
        //LOGOUT_BUTTON
        menuItems.add(
            PlaybackStrategy(
                UserAccountFragment.MenuItem.LOGOUT.id,
                R.string.LOGOUT_BUTTON,
                R.drawable.ic_switch_on_off_24,
                IDataSet.Default
            )
        )



        return menuItems
    }

    /**
     * Requires deletion to be allowed and a delete URL that is non-null and not blank. For
     * example, a deleteUrl of "  " hides the row.
     */
    private val isAccountDeletable: Boolean
        get() = appConfiguration?.isDeleteAllowed == true &&
                appConfiguration?.deleteUrl?.isBlank() == false

    /**
     * The element types of the returned list are not checked here, so callers test the first
     * element before casting.
     */
    private fun loadList(key: String, type: Type): List<Any>? {
        return handlePreferences.getList(key, type)
    }

    /**
     * Resolves to my_self.jpeg inside the Pictures folder under the app's private files directory.
     * The path is computed on each access.
     */
    private val profileImageFile: File
        get() = File(picturesDirectory, "my_self.jpeg")

    private val picturesDirectory: File
        get() = File(handlePreferences.context.filesDir, Environment.DIRECTORY_PICTURES)


    /**
     * Looks up the last configuration entry whose key equals the partner library id, and works
     * only on that entry's first value.
     */
    private fun loginWithSir() {
        val findSsoFromExternal: ConfigEntry? = appConfiguration?.entries
            ?.lastOrNull { it.key == handlePreferences.partnerLibraryId }
        // Only values containing "EXTERNAL_URL" are used. For example, "EXTERNAL_URL=abc/callback"
        // yields "abc/", which is everything between the first "=" and "callback".
        if (findSsoFromExternal?.values?.get(0)?.contains("EXTERNAL_URL") == true) {
            // The SSO url sits between the first "=" and "callback"
            val urlExternal = findSsoFromExternal.values?.get(0)!!.substring(
                findSsoFromExternal.values?.get(0)!!.indexOf("=") + 1,
                findSsoFromExternal.values?.get(0)!!.indexOf("callback")
            )
            // apply changes the library object returned by the getter, and the assignment then
            // sends it through the setter so the new SIR type and URL are persisted. After that,
            // isSsoLogin is true and ssoLoginType returns "SAML2".
            currentLibrary = currentLibrary.apply {
                sso = SSO().apply {
                    type = "SIR"
                    url = urlExternal
                }
            }
        }
    }

    private fun saveJson(prefName: String, value: Any?) {
        // Nulls are written too, so a value reads back as it was stored: a library stored with
        // "sso": null must not come back with the empty SSO ClientLibrary's constructor builds.
        val json = GsonBuilder().serializeNulls().create().toJson(value)
        handlePreferences.setString(prefName, json)
    }

    /**
     * Anonymous TypeToken subclasses keep the generic element type available at runtime, so the
     * list and map are decoded with their full types.
     */
    private class StringListTypeToken : TypeToken<List<String>>() {}
    private class StringMapTypeToken : TypeToken<Map<String, String>>() {}
    private class CatalogResponseListTypeToken : TypeToken<List<Carousel>>()

    override val photoUrl: String
        get() = handlePreferences.profileUser

    override fun hasLocalPhoto(): Boolean = profileImageFile.exists()

    /**
     * Deletes the local image file if present and clears profileUser. Because photoUrl reads the
     * same field, it becomes empty as well.
     */
    override fun deleteProfilePicture() {
        profileImageFile.apply {
            if (exists()) delete()
        }
        handlePreferences.profileUser = ""
    }

    override fun setSessionActive(active: Boolean) {
        handlePreferences.setSessionActive(active)
    }


    /**
     * A null value is ignored, so the stored user-type custom field keeps its previous value.
     */
    override fun setIntegerValue(value: Int?) {
        if (value != null)
            handlePreferences.setUserTypeCustomField(value)
    }

    override val userTypeCustomField: Int?
        get() = handlePreferences.userTypeCustomField


    override val subscriptionCode: String?
        get() = handlePreferences.footerResponseObject?.link


    override val filterAnnotations: Boolean
        get() = handlePreferences.filterAnnotations


    /**
     * Checks only that a token object is stored, not that its strings are non-empty, and also
     * requires the specialToken resource flag to be true.
     */
    override fun hasSpecialToken(): Boolean {
        return handlePreferences.refreshToken != null && handlePreferences.context.resources.getBoolean(R.bool.specialToken)
    }


    /**
     * The SIR rewrite runs only when the customLoginSIR boolean resource is true. Otherwise this
     * call changes nothing.
     */
    override fun loginIfSir() {

        if (handlePreferences.context.resources
                .getBoolean(R.bool.customLoginSIR)
        )
            loginWithSir()

    }


    override val showRecommendations: Boolean
        get() = handlePreferences.showRecommendations


    override fun setIntroData(intro: AppIntroPageConfiguration) {
        handlePreferences.appIntroPageConf = intro

    }

    override val intro: AppIntroPageConfiguration?
        get() = handlePreferences.appIntroPageConf

    override val filterBookmark: Boolean
        get() = handlePreferences.filterBookmark

    override val autoAcceptHolds: Boolean
        get() = handlePreferences.autoAcceptHolds

    override fun setAutoAcceptHolds(autoAcceptHolds: Boolean) {
        handlePreferences.autoAcceptHolds = autoAcceptHolds
    }

    override var partnerLibraryId: String
        get() = handlePreferences.partnerLibraryId
        set(partnerLibraryId) {
            handlePreferences.partnerLibraryId = partnerLibraryId
        }

    override var rsActivationId: String
        get() = handlePreferences.getStoredValue("rs_velvitro_activation_id")
        set(id) {
            handlePreferences.setString("rs_velvitro_activation_id", id)
        }

    override fun getSessionId(): String {
        return handlePreferences.getStoredValue("sessionId")
    }

    override fun setSessionId(sessionId: String) {
        handlePreferences.setString("sessionId", sessionId)
    }

    override fun getUserId(): String {
        return handlePreferences.userId
    }

    override fun saveUserId(userId: String) {
        handlePreferences.userId = userId
    }

    override fun clearUserId() {
        handlePreferences.userId = ""
    }

    override fun savePassword(pass: String) {
        handlePreferences.activateUserPassword = pass
    }

    override fun setVendorNameActivatedUser(externalId: String) {
        handlePreferences.setString("VendorNameActivatedUser_", externalId)
    }

    /**
     * Clears the stored credentials, the OTK token and the intro page configuration. It removes
     * only loginConfig from the configuration response, and writes the response back only if
     * loginConfig was set. The refresh token is not cleared, so isLoggedIn can stay true while
     * hasCredentials becomes false.
     */
    override fun clearAllData() {
        handlePreferences.userId = ""
        handlePreferences.activateUserPassword = ""
        handlePreferences.otkToken = ""

        val response = handlePreferences.configurationResponse
        if (response?.loginConfig != null) {
            response.loginConfig = null
            handlePreferences.setConfigurationResponse(response)
        }
        handlePreferences.appIntroPageConf = null
    }

    override val hasCachedPackages: Boolean
        get() = handlePreferences.hasCachedPackages

    override fun setFirebaseToken(token: String) {
        handlePreferences.setFirebaseAppToken(token)
    }

    override val firebaseToken: String
        get() = handlePreferences.getStoredValue("FirebaseAppToken")

    override fun setIdToken(idToken: String) {
        handlePreferences.setString("idToken", idToken)
    }

    override var locale: String
        get() = handlePreferences.languageCode
        set(locale) {
            handlePreferences.languageCode = locale
        }

    override fun setNotificationsEnabled(enabled: Boolean) {
        handlePreferences.setNotificationsEnabled(enabled)
    }

    override val isTablet: Boolean
        get() =
            AccessibilityUtils.isTablet(handlePreferences.context)


    override var pendingDeeplink: String
        get() = handlePreferences.getStoredValue("pending_deeplinking")
        set(data) {
            handlePreferences.setString(
                "pending_deeplinking",
                data
            )
        }

    /**
     * Writes the same per-account session-cookie slot as saveCookie, so whichever of the two is
     * called last wins, and getCookie and getQuanerelSessionId return the same value.
     */
    override fun saveQuanerelSessionId(accountId: String, quaneRelSessionId: String) {
        handlePreferences.setSessionCookie(accountId, quaneRelSessionId)
    }

    override fun getQuanerelSessionId(accountId: String): String {
        return handlePreferences.getSessionCookie(accountId)
    }

    override fun saveCookie(accountId: String, cookie: String) {
        handlePreferences.setSessionCookie(accountId, cookie)
    }

    override fun getCookie(accountId: String): String {
        return handlePreferences.getSessionCookie(accountId)
    }

    /**
     * Uses the URL's host. When parsing finds no host, for example for a value with no scheme, the
     * whole libraryUrl string is returned instead.
     */
    override val cookieDomain: String
        get() = android.net.Uri.parse(libraryUrl).host ?: libraryUrl

    override val cookieUrl: String
        get() = libraryUrl

    override fun setAwsAlbExpiry(expiry: Long) {
        handlePreferences.setLong("aws_alb_expiry", expiry)
    }

    override val isFirstTimeDone: Boolean
        get() = handlePreferences.isFirstTimeDone

    /**
     * Returns an empty list unless the stored list is non-empty and its first element is a
     * Carousel. Every element is then cast and mapped through CarouselMapper in stored order.
     */
    override val readingHistory: List<CatalogItem>
        get() {
        val list = loadList("CatalogResponse", CatalogResponseListTypeToken().type)
        return if (list?.isNotEmpty() == true && list[0]  is Carousel) {
            val items: MutableList<CatalogItem> = ArrayList()
            for (carousel in list as List<Carousel>) items.add(CarouselMapper.toCatalogItem(carousel))
            items
        } else ArrayList()
    }

    override val isProfileUserPending: Boolean
        get() = handlePreferences.isProfileUserPending

    override val showMsgFilter: Boolean
        get() = handlePreferences.showMsgFilter

    /**
     * True for any non-empty SSO type, including the "SIR" value set by loginWithSir.
     */
    override val isSsoLogin: Boolean
        get() = !currentLibrary.sso?.type.isNullOrEmpty()

    /**
     * Both the user id and the password must be non-empty. clearAllData empties both, so this is
     * false after it runs.
     */
    override val hasCredentials: Boolean
        get() = handlePreferences.userId.isNotEmpty() && handlePreferences.activateUserPassword.isNotEmpty()

    override fun clearCached() {
        handlePreferences.clearPreservingVersion()
    }

    override fun clearSessionData() {
        handlePreferences.clearSessionData()
    }

    /**
     * With locale "es" the result is libraryUrl followed by "/opac/?locale=es&client=app#1". The
     * locale comes from the stored language code.
     */
    override val opacUrl: String
        get() = String.format(
            libraryUrl + "/opac/?locale=%s&client=app#1",
            locale
        )

    override val libraryUrl: String
        get() = handlePreferences.libraryUrl


    /**
     * Builds each of the six texts with AppUtils.getRankingText, pairing a ranking key with a
     * string resource and passing false in every call. The texts are passed to GamificationInfo in
     * the order title, subtitle, borrow, comment, consume, value.
     */
    override val gamificationInfo: GamificationInfo
        get() {
            val title = AppUtils.getRankingText(
                "title",
                R.string.GAMIFICATION_INFO_TITLE,
                handlePreferences.context,
                false
            )
            val subTitle = AppUtils.getRankingText(
                "subtitle",
                R.string.GAMIFICATION_INFO_PARAGRAPH_1,
                handlePreferences.context,
                false
            )
            val toBorrow = AppUtils.getRankingText(
                "toBorrow",
                R.string.GAMIFICATION_INFO_PARAGRAPH_2,
                handlePreferences.context,
                false
            )
            val toComment = AppUtils.getRankingText(
                "toComment",
                R.string.GAMIFICATION_INFO_PARAGRAPH_3,
                handlePreferences.context,
                false
            )
            val toConsume = AppUtils.getRankingText(
                "toConsume",
                R.string.GAMIFICATION_INFO_PARAGRAPH_4,
                handlePreferences.context,
                false
            )
            val toValue = AppUtils.getRankingText(
                "toValue",
                R.string.GAMIFICATION_INFO_PARAGRAPH_5,
                handlePreferences.context,
                false
            )
            return GamificationInfo(title, subTitle, toBorrow, toComment, toConsume, toValue)
        }


    override val allowTemporaryDataStream: Boolean
        get() = handlePreferences.allowTemporaryDataStream


    override val userInterests: Boolean
        get() = handlePreferences.userInterests

    /**
     * Reads false until a value has been stored under "settings_accessibility".
     */
    override var isAccesibilityEnabled: Boolean
        get() = handlePreferences.getBoolean(
            "settings_accessibility",
            false
        )
        set(value) {
            handlePreferences.setBoolean("settings_accessibility", value)
        }


    override fun removePreference(key: String) {
        handlePreferences.removePrefByKey(key)
    }


    /**
     * Sets the last catalogue refresh value to 0, while refreshLastNotificationTime sets it one
     * day ahead.
     */
    override fun resetLastNotification() {
        handlePreferences.setLastRefreshCatalogue(0L)
    }

    override var isPlayerRunning: Boolean
        get() = handlePreferences.getBoolean(
            "IsPlayerRunning",
            false
        )
        set(isPlayerRunning) = run {
            handlePreferences.setBoolean(
                "IsPlayerRunning",
                isPlayerRunning
            )
        }

    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
        return handlePreferences.getBoolean(key, defaultValue)
    }

    override fun getPreferenceInt(key: String): Int {
    return  handlePreferences.getInt(key)
    }

    override fun setPreferenceInt(key: String, value: Int) {
        handlePreferences.setInt(key, value)
    }

    override val socialId: String
        get() = handlePreferences.socialId

    override val deviceName: String
        get() = handlePreferences.deviceName

    override val userPlaylistName: String
        get() = handlePreferences.userPlaylistName

    override val vendorName: String
        get() = handlePreferences.vendorName

    override val userName: String
        get() = handlePreferences.userName

    override val profileUser: String
        get() = handlePreferences.profileUser

    override var profileUrl: String
        get() = handlePreferences.getStoredValue("Profile_url")
        set(url) {
            handlePreferences.setString("Profile_url", url)
        }

    override val isDownloadOnlyWifi: Boolean
        get() = handlePreferences.downloadOnlyWifi

    override val settingsMode: Boolean
        get() = handlePreferences.settingsMode

    override val isCatalogueRefreshDue: Boolean
        get() = handlePreferences.isCatalogueRefreshDue()

    /**
     * The inverse of the stored offline flag, so setOfflineMode(true) makes this false.
     */
    override val isOnlineMode: Boolean
        get() = !handlePreferences.isOfflineMode

    override fun setOfflineMode(offlineMode: Boolean) {
        handlePreferences.setOfflineMode(offlineMode)
    }

    override fun setUserMessage(userMessage: Boolean) {
        handlePreferences.setUserMessage(userMessage)
    }

    override fun setShowBellPoint(showBellPoint: Boolean) {
        handlePreferences.setShowBellPoint(showBellPoint)
    }

    override fun setShowTutorial(showTutorial: Boolean) {
        handlePreferences.setShowTutorial(showTutorial)
    }

    override val isRememberMe: Boolean
        get() = handlePreferences.isRememberMe

    override fun setRememberMe(rememberMe: Boolean) {
        handlePreferences.setRememberMe(rememberMe)
    }

    override fun setProfileUserIsPending(pending: Boolean) {
        handlePreferences.isProfileUserPending = pending
    }

    override val appConfig: AppConfig?
        get() = handlePreferences.paramsResponse?.toAppConfig()

    override fun setAppConfig(appConfig: AppConfig?) {
        handlePreferences.setAppConfig(appConfig)
    }

    override fun saveSearchFilter(searchFilter: List<Any>) {
        saveJson("CurrentFilterList", searchFilter)
    }

    override fun setBookClubConfigurationNullSafe() = Unit

    /**
     * Stores a time 86,400,000 milliseconds, which is 24 hours, after the current moment.
     */
    override fun refreshLastNotificationTime() {
        handlePreferences.setLastRefreshCatalogue(System.currentTimeMillis() + 86400000)
    }


    /**
     * The getter returns an empty list unless the stored list is non-empty and its first element
     * is a String. The setter replaces the whole stored list as JSON.
     */
    override var lastSeenEventIds: List<String>
        get() {
            val storedValue = loadList(
                "EVENTS_IDS_LAST_SEEN",
                StringListTypeToken().type
            )
            return if (!storedValue.isNullOrEmpty() && storedValue[0] is String) storedValue as List<String> else listOf()
        }
        set(events) = saveJson("EVENTS_IDS_LAST_SEEN", events)


    override val pendingMediaPlayerAlert: Int
        get() = handlePreferences.getInt("PENDING_MEDIAPLAYER_ALERT")

    override fun setPendingMediaPlayerAlert(itemId: Int) {
        handlePreferences.setInt("PENDING_MEDIAPLAYER_ALERT", itemId)

    }


    /**
     * Hashes the user name, then the login date, then the stored login salt, joined with no
     * separator, using the "MD5" algorithm name.
     */
    override fun generateLoginHash(userName: String, dateLogin: String): String {
        return AccessibilityUtils.getHash(userName + dateLogin + handlePreferences.loginSalt, "MD5")
    }


    /**
     * Reads true until a value is stored, so the warning is on by default.
     */
    override var isDeleteFiltersWarningEnabled: Boolean
        get() = handlePreferences.getBoolean("delete_filters_warning_enabled", true)
        set(enabled) = handlePreferences.setBoolean("delete_filters_warning_enabled", enabled)

    override fun setSyncFailed(failed: Boolean) {
        handlePreferences.setBoolean("sync_failed", failed)
    }

    override fun saveSessionState(state: String) {
        handlePreferences.setString("quanerel_session_state", state)
    }

    /**
     * Copies the stored set, adds the resource and writes the whole set back. Adding a resource
     * that is already present leaves the set unchanged, but the set is still rewritten.
     */
    override fun addResource(resource: String) {
        val resources: MutableSet<String> =  handlePreferences.pendingRequestResources.toMutableSet()
        resources.add(resource)
        handlePreferences.pendingRequestResources =
            resources
    }


}
