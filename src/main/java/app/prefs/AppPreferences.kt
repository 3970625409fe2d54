/*
 * Keeps the app's session, settings and cached server responses in one SecurePreferences store,
 * which the init block opens with a password string from KeyGenManager. Most properties read a key
 * with a fixed default and write through an editor followed by commit, so those writes finish
 * before the setter returns. The search-result methods and clearPreservingVersion use apply
 * instead. Object values such as the client library, tokens, patron, footer and configuration
 * responses are saved as Gson JSON text and parsed again on every read, falling back to a default
 * object or null when nothing is stored. Token state spans several keys that refreshToken,
 * setRefreshTokenInfo and clearSessionData update together: the token JSON, its expiry time in
 * milliseconds and the id token.
 */
package app.prefs

import android.content.Context
import com.google.gson.Gson
import com.securepreferences.SecurePreferences
import es.velvitro.eleo.R
import app.patron.LoadPolicy
import keygen.KeyGenManager
import configuration.Configuration2
import pages.PageUtils
import ht.CrashlyticsLogger
import intro.AppIntroPageConfiguration
import nu.PatronInfo
import tutors.PatronTutor
import bookclubmodels.OleConfiguration
import velvitro.reader.base.view.App
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.logIn.model.models.AuthTokens
import velvitro.reader.main.model.network.response.FeatureConfig
import velvitro.reader.main.model.network.response.MenuItem2
import model.AppConfig
import velvitro.reader.search.model.dao.SearchFilter
import velvitro.reader.search.model.network.response.FacetGroup
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters
import java.lang.reflect.Type
import java.util.Locale

/**
 * keyGenManager supplies the password the store is opened with, the fallback API key and the key
 * material exposed at the end of the class.
 */
class AppPreferences(val context: Context, private val keyGenManager: KeyGenManager) {
    /**
     * Assigned only in the init block. Every accessor above it is a getter or setter with no
     * initializer, so none of them touch prefs before init has run.
     */
    private val prefs: SecurePreferences

    /**
     * Has no setter in this class. clearSessionData removes the key, after which the getter
     * returns "".
     */
    val sessionId: String
        get() = prefs.getString("sessionId", "")!!

    /**
     * Together with activateUserPassword this decides isLoggedIn, and clearSessionData resets it
     * to "".
     */
    var userId: String
        get() = prefs.getString("userId", "")!!
        set(userId) {
            val editor = prefs.edit()
            editor.putString("userId", userId)
            editor.commit()
        }

    /**
     * Both values come from the clientLibrary getter, which parses the stored JSON again on each
     * call and may replace clientId with the local resource value.
     */
    val libraryUrl: String
        get() = clientLibrary.url
    val clientId: String
        get() = clientLibrary.clientId

    val userName: String
        get() = prefs.getString("userName", "")!!

    /**
     * Cleared to "" by clearSessionData. An empty value makes isLoggedIn false even when userId is
     * set.
     */
    var activateUserPassword: String
        get() = prefs.getString("ActivateUserPassword_", "")!!
        set(value) {
            val editor = prefs.edit()
            editor.putString("ActivateUserPassword_", value)
            editor.commit()
        }
    /**
     * Returns 0 when no login time has been stored.
     */
    val lastLogin: Long
        get() = prefs.getLong("lastLogin", 0)

    /**
     * Both values must be non-empty. For example, userId "42" with an empty password gives false,
     * and so does any state after clearSessionData.
     */
    val isLoggedIn: Boolean
        get() = userId.isNotEmpty() && activateUserPassword.isNotEmpty()

    /**
     * Uses ?: "" rather than !!, so a null from the store also reads as an empty link.
     */
    var pendingDeeplink: String
        get() = prefs.getString("pending_deeplinking", "") ?: ""
        set(uri) {
            val editor = prefs.edit()
            editor.putString("pending_deeplinking", uri)
            editor.commit()
        }

    var pendingNavigationResource: String
        get() = prefs.getString("rs_velvitro_pending_navigation_resource", "") ?: ""
        set(pendingNavigationResource) {
            val editor = prefs.edit()
            editor.putString("rs_velvitro_pending_navigation_resource", pendingNavigationResource)
            editor.commit()
        }

    var userInterests: Boolean
        get() = prefs.getBoolean("rs_velvitro_user_interests", false)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("rs_velvitro_user_interests", value)
            editor.commit()
        }

    var profileUser: String
        get() = prefs.getString("rs_velvitro_profile_user", "")!!
        set(profileUrl) {
            val editor = prefs.edit()
            editor.putString("rs_velvitro_profile_user", profileUrl)
            editor.commit()
        }

    var isProfileUserPending: Boolean
        get() = prefs.getBoolean("rs_velvitro_profile_user_is_pending", false)
        set(value) {
            val editor = prefs.edit()
            editor.putBoolean("rs_velvitro_profile_user_is_pending", value)
            editor.commit()
        }

    var partnerLibraryId: String
        get() = prefs.getString("PartnerLibraryId", "")!!
        set(partnerLibraryId) {
            val editor = prefs.edit()
            editor.putString("PartnerLibraryId", partnerLibraryId)
            editor.commit()
        }

    /**
     * Write-only in this class: no getter here reads the "FirebaseAppToken" key.
     */
    fun setFirebaseAppToken(token: String) {
        val editor = prefs.edit()
        editor.putString("FirebaseAppToken", token)
        editor.commit()
    }

    val idToken: String
        get() = prefs.getString("idToken", "")!!

    val currentFilterList: Array<SearchFilter>
        get() {
            // putJson stores "" as the JSON string "\"\"" when given null, which is non-empty.
            // That value is treated like an empty list.
            val currentFilterList = getStoredValue("CurrentFilterList")
            return if (currentFilterList.isNotEmpty() && currentFilterList != "\"\"") {
                Gson().fromJson(currentFilterList, Array<SearchFilter>::class.java)
            } else {
                emptyArray()
            }
        }

    /**
     * A non-null list is saved as a JSON array. An empty list becomes "[]", which the getter
     * parses into an empty array.
     */
    fun setCurrentFilterList(list: List<SearchFilter>?) {
        putJson("CurrentFilterList", list)
    }

    /**
     * An absent key reads as an empty list. Otherwise the JSON array is parsed and wrapped by
     * asList. The setter stores through setString, so the write is committed.
     */
    var searchFilterResponses: List<FacetGroup>
        get() {
            val searchFilterResponse = prefs.getString("SearchFilterResponse", "")!!
            return if (searchFilterResponse.isNotEmpty()) {
                Gson().fromJson(searchFilterResponse, Array<FacetGroup>::class.java).asList()
            } else emptyList()
        }
        set(searchFilterResponses) {
            val gsonString = Gson().toJson(searchFilterResponses)
            setString("SearchFilterResponse", gsonString)
        }

    var selectedSkill: String
        get() = prefs.getString("SelectedSkill", "") ?: ""
        set(skillId) {
            val editor = prefs.edit()
            editor.putString("SelectedSkill", skillId)
            editor.commit()
        }
    /**
     * getString falls back to null, and Gson's fromJson returns null for null input, so the result
     * is null until the setter has run once.
     */
    val bookClubConfigurationResponse: OleConfiguration?
        get() {
            val configurationString = prefs.getString("BookClubConfigurationResponse", null)
            return Gson().fromJson(configurationString, OleConfiguration::class.java)
        }

    fun setBookClubConfigurationResponse(bookClubConfigurationResponse: OleConfiguration) {
        val editor = prefs.edit()
        val gsonString = Gson().toJson(bookClubConfigurationResponse)
        editor.putString("BookClubConfigurationResponse", gsonString)
        editor.commit()
    }

    /**
     * Same scheme as searchFilterResponses: "" gives an empty list, anything else is parsed as a
     * JSON array of PatronTutor.
     */
    var patronsResponseTutors: List<PatronTutor>
        get() {
            val patronsResponseTutors = prefs.getString("PatronsResponseTutors", "")!!
            return if (patronsResponseTutors.isNotEmpty()) {
                Gson().fromJson(patronsResponseTutors, Array<PatronTutor>::class.java).asList()
            } else emptyList()
        }
        set(patronResponseTutor) {
            val gsonString = Gson().toJson(patronResponseTutor)
            val editor = prefs.edit()
            editor.putString("PatronsResponseTutors", gsonString)
            editor.commit()
        }

    val vendorName: String
        get() = prefs.getString("VendorNameActivatedUser_", "")!!
    /**
     * With the key absent, getStoredValue returns "" and Gson gives null for empty input. Once the
     * setter has been called with null, a placeholder with zero, empty and null fields is stored
     * instead, so later reads return that placeholder rather than null. shouldShowIntro relies on
     * this distinction.
     */
    var appIntroPageConf: AppIntroPageConfiguration?
        get() {
            val appIntroPageConfString = getStoredValue("ConfigurationResponse.AppIntroPageConf")
            return Gson().fromJson(appIntroPageConfString, AppIntroPageConfiguration::class.java)
        }
        set(shown) {
            if (shown != null) {
                val editor = prefs.edit()
                val gsonString = Gson().toJson(shown)
                editor.putString("ConfigurationResponse.AppIntroPageConf", gsonString)
                editor.commit()
            } else {
                val placeholder =
                    AppIntroPageConfiguration(0, 0, null, null, null, "", null, null, 0, "", false)
                val editor = prefs.edit()
                val gsonString = Gson().toJson(placeholder)
                editor.putString("ConfigurationResponse.AppIntroPageConf", gsonString)
                editor.commit()
            }
        }

    /**
     * The default comes from the languageDefault resource. If that resource is the literal
     * "default", the device locale's language is used, so a device set to French with no stored
     * value reads "fr".
     */
    var languageCode: String
        get() {
            val defaultLanguage: String =
                if (context.getString(R.string.languageDefault) == "default")
                    Locale.getDefault().language
                else
                    context.getString(R.string.languageDefault)

            return prefs.getString("settings_language_code", defaultLanguage)!!
        }
        set(languageCode: String) {
            // replace changes every "va" in the text, not just a whole code: "va" is stored as
            // "es" and "va-ES" as "es-ES".
            var newLanguageCode = languageCode
            newLanguageCode = newLanguageCode.replace("va", "es")
            val editor = prefs.edit()
            editor.putString("settings_language_code", newLanguageCode)
            editor.commit()
        }

    /**
     * Prefers the JSON stored under "ClientLibrary". When none is stored, it builds an object from
     * the older "PreferenceLibraryUrl" and "LibraryId" keys, falling back to resource defaults,
     * with appsId fixed to "ELEO". That built object is not saved back.
     */
    var clientLibrary: ClientLibrary
        get() {
            var clientLibrary =
                Gson().fromJson(prefs.getString("ClientLibrary", null), ClientLibrary::class.java)
            if (clientLibrary == null) {
                clientLibrary = ClientLibrary()
                clientLibrary.url = prefs.getString("PreferenceLibraryUrl", context.getString(R.string.libraryUrl))!!
                clientLibrary.clientId = prefs.getString("LibraryId", context.getString(R.string.libraryId))!!
                clientLibrary.appsId = arrayOf("ELEO")
            }
            // When the forceLocalLibraryID resource flag is set, the resource library id overrides
            // clientId even for a stored library. This also changes which otkToken key is used.
            if (context.resources.getBoolean(R.bool.forceLocalLibraryID)) {
                clientLibrary.clientId = context.resources.getString(R.string.libraryId)
            }
            return clientLibrary
        }
        set(clientLibrary) {
            val editor = prefs.edit()
            val gsonString = Gson().toJson(clientLibrary)
            editor.putString("ClientLibrary", gsonString)
            editor.commit()
        }

    /**
     * Reads the stored token JSON. If that is missing, or its expiresIn is negative, the getter
     * rebuilds tokens from the older "OAUTHAccessToken" and "OAUTHToken" keys. It returns null
     * only when one of those older values is also empty. After the setter has stored "", Gson
     * parses null, so this fallback path runs.
     */
    var refreshToken: AuthTokens?
        get() {
            var responseToken =
                Gson().fromJson(prefs.getString("RefreshToken", null), AuthTokens::class.java)
            if (responseToken == null || responseToken.expiresIn < 0) {
                val oldAccessToken = prefs.getString("OAUTHAccessToken", "")!!
                val oldRefreshToken = prefs.getString("OAUTHToken", "")!!
                if (oldAccessToken.isEmpty() || oldRefreshToken.isEmpty()) {
                    return null
                } else {
                    responseToken = AuthTokens()
                    responseToken.setAccessToken(oldAccessToken)
                    responseToken.setRefreshToken(oldRefreshToken)
                }
            }
            return responseToken
        }
        set(refreshToken) {
            // A non-null token is logged, stored, and given an expiry of now plus expiresIn
            // seconds. For example, expiresIn 3600 gives a time one hour ahead in milliseconds.
            // The id token is copied only when it is non-empty.
            if (refreshToken != null) {
                if (!refreshToken.isValid()) {
                    CrashlyticsLogger.setInvalidToken(refreshToken.toRefreshToken());
                }
                // This read must come before the commit below; after it, the getter would return
                // the new token, and the logged old token would be the new one.
                val old = this.refreshToken;
                CrashlyticsLogger.setOldToken(old?.toRefreshToken());
                CrashlyticsLogger.setRefreshToken(refreshToken.toRefreshToken(), "storeRefreshToken")
                val editor = prefs.edit()
                val gsonString = Gson().toJson(refreshToken)
                editor.putString("RefreshToken", gsonString)
                editor.commit()
                this.refreshTokenExpiredDate =
                    System.currentTimeMillis() + refreshToken.expiresIn * 1000
                val idToken: String? = refreshToken.idToken
                if (!idToken.isNullOrEmpty()) {
                    setString("idToken", idToken)
                }
            } else {
                // Clearing writes "" rather than removing the key and sets the expiry to -1. The
                // getter may still return tokens from the older OAUTH keys until those are
                // removed, as clearSessionData does.
                val editor = prefs.edit()
                editor.putString("RefreshToken", "")
                editor.commit()
                refreshTokenExpiredDate = -1
            }
        }

    /**
     * Writes the same "RefreshToken" key and expiry as the refreshToken setter, but from a
     * RefreshToken and without the CrashlyticsLogger calls. The getter parses this JSON as
     * AuthTokens, and Gson fills only the fields whose names match.
     */
    fun setRefreshTokenInfo(refreshToken: RefreshToken?) {
        if (refreshToken != null) {
            val editor = prefs.edit()
            val gsonString = Gson().toJson(refreshToken)
            editor.putString("RefreshToken", gsonString)
            editor.commit()
            this.refreshTokenExpiredDate =
                System.currentTimeMillis() + refreshToken.expiresIn * 1000
            val idToken: String? = refreshToken.idToken
            if (idToken != null && !idToken.isEmpty()) {
                setString("idToken", idToken)
            }
        } else {
            val editor = prefs.edit()
            editor.putString("RefreshToken", "")
            editor.commit()
            refreshTokenExpiredDate = -1
        }
    }

    /**
     * Reads -1 when no token has been stored or after a token was cleared. The setter is private,
     * so only the two token writers above change it, and each change is logged before it is
     * committed.
     */
    var refreshTokenExpiredDate: Long
        get() = prefs.getLong("refresh_token_expired_date", -1)
        private set(date) {
            CrashlyticsLogger.setTokenExpireDate(date);
            val editor = prefs.edit()
            editor.putLong("refresh_token_expired_date", date)
            editor.commit()
        }

    /**
     * The key includes the current clientLibrary.clientId, so each library keeps its own token.
     * Changing the client library or the forceLocalLibraryID flag makes earlier tokens unreachable
     * through this property.
     */
    var otkToken: String
        get() {
            val clientId = "rs_otk_token_" + clientLibrary.clientId
            return prefs.getString(clientId, "")!!
        }
        set(token) {
            val clientId = "rs_otk_token_" + clientLibrary.clientId
            val editor = prefs.edit()
            editor.putString(clientId, token)
            editor.commit()
        }
    /**
     * Reads the same key that setAppServiceToken writes through the APP_SERVICE_TOKEN constant.
     */
    val appServiceToken: String
        get() = prefs.getString("rs_app_service_token", "")!!
    var appServiceExpiredDate: Long
        get() = prefs.getLong("rs_app_service_expired_date", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putLong("rs_app_service_expired_date", value)
            editor.commit()
        }
    var otkTokenExpiredDate: Long
        get() = prefs.getLong("rs_otk_token_expired_date", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putLong("rs_otk_token_expired_date", value)
            editor.commit()
        }

    /**
     * Null when no patron is stored. patronsResponseParsed reads the same key but never returns
     * null.
     */
    val patronsResponse: PatronInfo?
        get() {
            val patronsResponse = prefs.getString("PatronsResponse", null)
            return Gson().fromJson(patronsResponse, PatronInfo::class.java)
        }

    fun setPatronsResponse(patron: PatronInfo) {
        val editor = prefs.edit()
        val gsonString = Gson().toJson(patron)
        editor.putString("PatronsResponse", gsonString)
        editor.commit()
    }

    val patronsResponseParsed: PatronInfo
        get() {
            val patronsResponseString = getStoredValue("PatronsResponse")
            // With no patron stored Gson gives null, so an empty patron stands in.
            return Gson().fromJson(patronsResponseString, PatronInfo::class.java) ?: PatronInfo()
        }

    /**
     * Falls back to a default FeatureConfig when the text is empty or contains "null" anywhere.
     * This covers setParamsResponse(null), which stores Gson's literal null, and also any stored
     * JSON whose text includes that substring.
     */
    val paramsResponse: FeatureConfig
        get() {
            val paramsResponse = getStoredValue("ParamsResponse")
            return if (paramsResponse.isNotEmpty() && !paramsResponse.contains("null")) {
                Gson().fromJson(paramsResponse, FeatureConfig::class.java)
            } else {
                FeatureConfig()
            }
        }

    fun setParamsResponse(paramsResponse: FeatureConfig?) {
        val gsonString = Gson().toJson(paramsResponse)
        setString("ParamsResponse", gsonString)
    }

    /**
     * Passing null stores the JSON form of an empty string through putJson. No getter in this
     * class reads "AppConfig".
     */
    fun setAppConfig(appConfig: AppConfig?) = putJson("AppConfig", appConfig)

    fun setCookieExpiredDate(value: Long) = setLong("cookie_expired_date", value)

    val isGuestLogin: Boolean
        get() = getBoolean("login_guest", false)

    var autoAcceptHolds: Boolean
        get() = getBoolean("settings_auto_accept_holds", false)
        set(value) = setBoolean("settings_auto_accept_holds", value)

    /**
     * Defaults to true, like screenPowerOn and allowTemporaryDataStream. The other boolean
     * settings here default to false.
     */
    var downloadOnlyWifi: Boolean
        get() = getBoolean("settings_download_enable_only_wifi", true)
        set(value) = setBoolean("settings_download_enable_only_wifi", value)

    var screenPowerOn: Boolean
        get() = getBoolean("settings_screen_power_on", true)
        set(value) = setBoolean("settings_screen_power_on", value)

    var allowTemporaryDataStream: Boolean
        get() = getBoolean("settings_allow_temporary_data_stream", true)
        set(value) = setBoolean("settings_allow_temporary_data_stream", value)

    /**
     * The stored value is compared directly with the current time, so it acts as the moment after
     * which a refresh is due. With nothing stored, 0 makes this true. Storing now plus 3600000
     * through setLastRefreshCatalogue makes it false for one hour.
     */
    fun isCatalogueRefreshDue(): Boolean {
        return prefs.getLong("last_refresh_catalogue", 0) < System.currentTimeMillis()
    }

    /**
     * The setter replaces the whole stored set. To add one resource, a caller reads the set,
     * builds a new set with the addition and assigns that.
     */
    var pendingRequestResources: Set<String>
        get() = prefs.getStringSet(PENDING_REQUEST_RESOURCES, emptySet())!!
        set(requests) {
            val editor = prefs.edit()
            editor.putStringSet(PENDING_REQUEST_RESOURCES, requests)
            editor.commit()
        }


    /**
     * Uses apply, so the write finishes in the background, unlike the commit-based setters. The
     * key is SEARCH_RESULT joined directly to preferenceId, for example "search_result" + "home"
     * gives "search_resulthome". Null removes the entry.
     */
    fun setSearchResult(searchResult: SearchResultParameters?, preferenceId: String) {
        if (searchResult != null) {
            val gsonString = Gson().toJson(searchResult)
            prefs.edit().putString(SEARCH_RESULT + preferenceId, gsonString).apply()
        } else {
            prefs.edit().remove(SEARCH_RESULT + preferenceId).apply()
        }
    }

    /**
     * An absent key returns null. Text that Gson cannot parse throws, and the catch also turns
     * that into null, so callers cannot tell malformed data from missing data.
     */
    fun getSearchResult(preferenceId: String): SearchResultParameters? {
        val searchResultString: String = getStoredValue(SEARCH_RESULT + preferenceId)

        var searchResult: SearchResultParameters? = null

        try {
            if (searchResultString.isNotEmpty()) {
                searchResult = Gson().fromJson(
                    searchResultString,
                    SearchResultParameters::class.java
                )
            }
        } catch (e: Exception) {
            searchResult = null
        }

        return searchResult
    }

    fun removeSearchResult(preferenceId: String) {
        val editor = prefs.edit()
        editor.remove(SEARCH_RESULT + preferenceId)
        editor.apply()
    }

    val downloadType: Int
        get() {
            // The default is the LoadPolicy at the index given by the default_download_type
            // resource, so that integer must lie within LoadPolicy.values(). Only
            // ClassCastException is caught; it is raised when the stored value is not an int and
            // yields NEVER's level.
            var downloadType = try {
                prefs.getInt("settings_download_type", LoadPolicy.values()[context.resources.getInteger(R.integer.default_download_type)].level)
            } catch (cce: ClassCastException) {
                LoadPolicy.NEVER.level
            }
            // A stored size limit is no longer offered and falls back to "never"
            if (downloadType == LoadPolicy.LIMIT_SIZE.level) {
                // The replacement is written back, and this getter returns NEVER's level.
                val policy = LoadPolicy.NEVER
                setDownloadType(policy)
                downloadType = policy.level
            }
            return downloadType
        }

    // The download type is stored as JSON text
    fun setDownloadType(type: LoadPolicy) {
        val editor = prefs.edit()
        editor.putString("settings_download_type", Gson().toJson(type))
        editor.commit()
    }

    /**
     * Returns true whatever commit reports.
     */
    fun setLastUpdateNotification(lastNotification: String): Boolean {
        val editor = prefs.edit()
        editor.putString(UPDATE_APP_LAST_NOTIFICATION, lastNotification)
        editor.commit()
        return true
    }

    fun setQuanerelApiKey(key: String) {
        val editor = prefs.edit()
        editor.putString(QUANEREL_API_KEY, key)
        editor.commit()
    }

    /**
     * A stored key takes priority. When none is stored, the value from keyGenManager is returned
     * but not saved, so each call rebuilds it.
     */
    fun getQuanerelApiKey(): String {
        return prefs.getString(QUANEREL_API_KEY, "")!!.let { apiKey ->
            if (apiKey.isEmpty()) {
                String(keyGenManager.quanerelApiKey())
            } else {
                apiKey
            }
        }
    }

    /**
     * Each account id has its own key, prefixed with QUANEREL_SESSION_COOKIE. An unknown account
     * gives "".
     */
    fun getSessionCookie(accountId: String): String {
        return prefs.getString(
            QUANEREL_SESSION_COOKIE + accountId,
            ""
        )!!
    }

    /**
     * Goes through the refreshToken getter, so tokens from the older OAUTH keys also count. For
     * example, with no stored JSON but both older keys set and terms not needed, this returns
     * false.
     */
    fun isLoginRequired(termsAndConditionsNeeded: Boolean): Boolean {
        return refreshToken == null || termsAndConditionsNeeded
    }

    fun setAppServiceToken(token: String) {
        prefs.edit().putString(APP_SERVICE_TOKEN, token).commit()
    }

    fun setSessionCookie(accountId: String, cookie: String) {
        prefs.edit().putString(QUANEREL_SESSION_COOKIE + accountId, cookie).commit()
    }

    /**
     * This is the one value that clearPreservingVersion carries over a full clear.
     */
    var lastVersionWhatsNew: Float
        get() = prefs.getFloat("last_version_whats_new", 0.0f)
        set(value) {
            val editor = prefs.edit()
            editor.putFloat("last_version_whats_new", value)
            editor.commit()
        }
    val showMsgFilter: Boolean
        get() = prefs.getBoolean("show_msg_filter", true)
    val filterAnnotations: Boolean
        get() = prefs.getBoolean("reader_preferences_filter_annotations", true)

    var showRecommendations: Boolean
        get() = prefs.getBoolean("pending_Settigns_show_recommendations", false)
        set(showRecommendations) {
            val editor = prefs.edit()
            editor.putBoolean("pending_Settigns_show_recommendations", showRecommendations)
            editor.commit()
        }
    var filterBookmark: Boolean
        get() = prefs.getBoolean("reader_preferences_filter_bookmark", true)
        set(showBookmark) {
            val editor = prefs.edit()
            editor.putBoolean("reader_preferences_filter_bookmark", showBookmark)
            editor.commit()
        }

    var settingPending: Boolean
        get() = prefs.getBoolean("setting_pending", false)
        set(settingPending) {
            val editor = prefs.edit()
            editor.putBoolean("setting_pending", settingPending)
            editor.commit()
        }

    /**
     * -1 marks "not set", so calling setUserTypeCustomField(-1) also reads back as null.
     */
    val userTypeCustomField: Int?
        get() {
            val userType = prefs.getInt("UserTypeCustomField", -1)
            return if (userType == -1) null else userType
        }

    fun setUserTypeCustomField(value: Int) {
        val editor = prefs.edit()
        editor.putInt("UserTypeCustomField", value)
        editor.commit()
    }

    fun setConfigurationResponse(configurationResponse: Configuration2) {
        val editor = prefs.edit()
        val gsonString = Gson().toJson(configurationResponse)
        editor.putString("ConfigurationResponse", gsonString)
        editor.commit()
    }

    /**
     * Null until setConfigurationResponse has run, because getString falls back to null and Gson
     * returns null for null input.
     */
    val configurationResponse: Configuration2?
        get() = Gson().fromJson(
            prefs.getString("ConfigurationResponse", null),
            Configuration2::class.java
        )

    /** The stored configuration as the app's screens read it. */
    val configuration: config.AppConfiguration?
        get() = configurationResponse?.let { mappers.RemoteMappers.toAppConfiguration(it) }

    /**
     * Returns false when there is no intro page or App reports the intro as already checked. A
     * forced page always requests the intro. Otherwise it requests the intro when a stored conf
     * exists and differs from the converted server page. Without a stored conf it returns the
     * page's isEnabled flag, but does not call setIntroRequested. The appIntroPageConf getter
     * parses the stored JSON again at each use here.
     */
    fun shouldShowIntro(): Boolean {
        var showIntro = false
        val configurationResponse = configurationResponse
        val codeUrlGlobal = configurationResponse?.introPage

        if (codeUrlGlobal != null && !App.isIntroChecked()) {
            if (configurationResponse?.introPage?.isForced != true) {
                // A placeholder stored by the appIntroPageConf setter counts as non-null, so it
                // goes through this comparison with !=.
                if (appIntroPageConf != null && appIntroPageConf != configurationResponse?.introPage
                        ?.let { PageUtils.toAppIntroPageConfiguration(it) }
                ) {
                    App.setIntroRequested(true)
                    return true
                }
            } else {
                App.setIntroRequested(true)
                return true
            }

            return if (appIntroPageConf == null) {
                if (configurationResponse?.introPage?.isEnabled == true) {
                    true
                } else {
                    showIntro
                }
            } else {
                showIntro
            }
        }
        return showIntro
    }

    fun setBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * A null default is treated as false.
     */
    fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
        return prefs.getBoolean(key, defaultValue ?: false)
    }

    fun setInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(key: String): Int {
        // This key is routed through downloadType so that callers get the same fallback and
        // rewrite handling as the property. Other keys default to 0.
        if (key == "settings_download_type") {
            return downloadType
        }
        return prefs.getInt(key, 0)
    }

    fun setLong(name: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(name, value)
        editor.commit()
    }

    fun getLong(name: String): Long {
        return prefs.getLong(name, 0)
    }

    /**
     * typeToken must describe a List type. An absent key makes Gson return null, which becomes an
     * empty list.
     */
    fun getList(name: String, typeToken: Type): List<Any> {
        return Gson().fromJson<List<Any>>(prefs.getString(name, null), typeToken) ?: emptyList()
    }

    fun setString(name: String, value: String) {
        val editor = prefs.edit()
        editor.putString(name, value)
        editor.commit()
    }

    /**
     * Returns "" for an absent key. Many getters above treat that empty text as "nothing stored".
     */
    fun getStoredValue(key: String): String {
        return prefs.getString(key, "")!!
    }

    fun setLastRefreshCatalogue(lastRefresh: Long) {
        this.setLong("last_refresh_catalogue", lastRefresh)
    }

    /**
     * Gives an empty MenuItem2 when nothing is stored, whereas footerResponseObject gives null for
     * the same state.
     */
    val footerResponse: MenuItem2
        get() {
            val footerResponse = getStoredValue("FooterResponse")
            return if (footerResponse.isNotEmpty()) {
                Gson().fromJson(footerResponse, MenuItem2::class.java)
            } else {
                MenuItem2()
            }
        }

    val footerResponseObject: MenuItem2?
        get() {
            val configurationString = prefs.getString("FooterResponse", null)
            return Gson().fromJson(configurationString, MenuItem2::class.java)
        }

    fun setFooterResponse(footer: MenuItem2) {
        // Stored under "FooterResponse", the key that footerResponse and footerResponseObject
        // read.
        val nameComponent: String = "FooterResponse"
        putJson(nameComponent, footer)
    }

    var settingsMode: Boolean
        get() = prefs.getBoolean(SETTINGS_MODE, false)
        set(settingsMode) {
            val editor = prefs.edit()
            editor.putBoolean(SETTINGS_MODE, settingsMode)
            editor.commit()
        }

    val activeSwitchFragment: Int
        get() = prefs.getInt("active_switch_fragment", 0)

    var fontScale: Float
        get() = prefs.getFloat("settings_font_scale", 1.0f)
        set(value) {
            val editor = prefs.edit()
            editor.putFloat("settings_font_scale", value)
            editor.commit()
        }

    /**
     * Built from android.os.Build on each read and never stored.
     */
    val deviceName: String
        get() = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL

    val socialId: String
        get() = getStoredValue("social_id")

    val userPlaylistName: String
        get() = getStoredValue("user_playlist_name")

    val hasCachedPackages: Boolean
        get() = getBoolean("has_cached_packages", false)

    /**
     * The stored flag starts at true when absent, so this reads false until markFirstTimeDone
     * writes false.
     */
    val isFirstTimeDone: Boolean
        get() = !getBoolean("first_time", true)

    val isRememberMe: Boolean
        get() = getBoolean("remember_me", false)

    fun setRememberMe(rememberMe: Boolean) = setBoolean("remember_me", rememberMe)

    val isOnboardingDone: Boolean
        get() = getBoolean("onboarding_done", false)

    fun setOnboardingDone(onboardingDone: Boolean) = setBoolean("onboarding_done", onboardingDone)

    fun setSessionActive(active: Boolean) = setBoolean("session_active", active)

    fun setNotificationsEnabled(enabled: Boolean) = setBoolean("settings_notifications_enabled", enabled)

    val isOfflineMode: Boolean
        get() = getBoolean("offline_mode", false)

    fun setOfflineMode(offlineMode: Boolean) = setBoolean("offline_mode", offlineMode)

    fun setUserMessage(userMessage: Boolean) = setBoolean("user_message", userMessage)

    fun setShowBellPoint(showBellPoint: Boolean) = setBoolean("show_bell_point", showBellPoint)

    fun setShowTutorial(showTutorial: Boolean) = setBoolean("show_tutorial", showTutorial)

    /** Whether the last app-update notification stored is the given one. */
    fun getLastUpdateNotification(lastNotification: String): Boolean =
        getStoredValue(UPDATE_APP_LAST_NOTIFICATION) == lastNotification

    /**
     * Builds a new String from keyGenManager.keyChars() on each read, the same source getKeyChars
     * returns as a char array.
     */
    val loginSalt: String
        get() = String(keyGenManager.keyChars())

    fun removePrefByKey(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.commit()
    }

    /** Drops the signed-in member's data: credentials, tokens, patron and login response. */
    fun clearSessionData() {
        // Each setter here commits separately. Assigning null to refreshToken writes "" and an
        // expiry of -1. otkToken is cleared only for the current client library. Removing the
        // OAUTH keys afterwards stops the refreshToken getter from rebuilding tokens, so
        // isLoginRequired then sees null. The "idToken" key is left in place.
        userId = ""
        activateUserPassword = ""
        otkToken = ""
        refreshToken = null
        val editor = prefs.edit()
        editor.remove("PatronsResponse")
        editor.remove("LoginResponse")
        editor.remove("sessionId")
        editor.remove("OAUTHAccessToken")
        editor.remove("OAUTHToken")
        editor.commit()
    }

    /**
     * Can only turn the flag on; this class has no call that sets it back to false.
     */
    fun setAccessibilityEnabled() {
        val editor = prefs.edit()
        editor.putBoolean("settings_accessibility", true)
        editor.commit()
    }

    fun markFirstTimeDone() {
        setBoolean("first_time", false)
    }

    /**
     * A new Gson serializes the value, and null becomes the JSON for "". The key therefore always
     * holds some text rather than being removed.
     */
    private fun putJson(name: String, value: Any?) {
        val gsonString = Gson().toJson(value ?: "")
        setString(name, gsonString)
    }

    /**
     * The version must be read before the clear. apply updates the in-memory state at once, and
     * the setter then commits the saved value again. For example, 3.2f survives while every other
     * key is dropped.
     */
    fun clearPreservingVersion() {
        val savedVersion = lastVersionWhatsNew
        prefs.edit().clear().apply()
        lastVersionWhatsNew = savedVersion
    }

    init {

        // The second argument is the password the store is opened with. The file name is a fixed
        // prefix followed by the package name, so each package gets its own store.
        prefs = SecurePreferences(
            context,
            String(keyGenManager.preferencesKey()),
            "com.adobe.reader.preferences_" + context.packageName
        )
    }

    /**
     * Each read builds a new String from the manager's char data. Building a String never yields
     * null, even though the declared type allows it.
     */
    val primaryKeyString: String?
        get() = String(keyGenManager.primaryKey())


    val secondaryKeyString: String?
        get() = String(keyGenManager.secondaryKey())

    /** The app's client key for the OPAC's client-credentials token (the secondary key). */
    val keyMaterialD: String
        get() = String(keyGenManager.secondaryKey())

    val tertiaryKeyString: String?
        get() = String(keyGenManager.tertiaryKey())

    /**
     * Same source as loginSalt, returned as the char array rather than a String.
     */
    fun getKeyChars(): CharArray {
        return keyGenManager.keyChars()
    }

    companion object {
        private const val SETTINGS_MODE: String = "settings_mode"
        /**
         * Same text as the literal the appServiceToken getter reads, which is how
         * setAppServiceToken and that getter share one key.
         */
        private const val APP_SERVICE_TOKEN: String = "rs_app_service_token"
        /**
         * Used as a prefix joined to the account id, so each account's cookie sits under its own
         * key.
         */
        private const val QUANEREL_SESSION_COOKIE: String = "QuanerelSessionCookie_"
        private const val QUANEREL_API_KEY: String = "QuanerelApiKey"
        private const val PENDING_REQUEST_RESOURCES: String = "reader_pending_request_resources"
        private const val SEARCH_RESULT: String = "search_result"
        private const val UPDATE_APP_LAST_NOTIFICATION: String = "update_app_last_notification"
    }
}
