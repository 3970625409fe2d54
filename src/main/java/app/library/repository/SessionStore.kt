/*
 * Declares the app's stored session and preference state. This covers tokens and login results,
 * the list of client libraries and the current one, the signed-in patron, configuration objects,
 * per-account cookies and session ids, and many flags, timestamps and generic keyed values. Most
 * values are read through val properties and written through separate set or save methods, while
 * var properties are both read and written directly. Several setters (saveLoginOtk, setLibraries,
 * saveConfiguration, setBookClubConfiguration) take the same types that ApiService returns.
 */
package app.library.repository

import app.account.PatronSummary
import app.account.PlaybackStrategy
import app.catalog.CatalogItem
import app.config.BookClubConfiguration
import app.gamification.GamificationInfo
import app.model.user.Patron
import config.AppConfiguration
import configuration.Configuration2
import intro.AppIntroPageConfiguration
import model.AppConfig
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken

interface SessionStore {
    // Basic session data
    val userName: String
    fun setUserName(userName: String)

    /**
     * The token is nullable both when read and when saved, so saveRefreshToken(null) is an
     * accepted call.
     */
    val refreshToken: RefreshToken?
    fun saveRefreshToken(token: RefreshToken?)
    val loginOtk: LoginOtk?
    fun saveLoginOtk(loginOtk: LoginOtk)

    val isRememberMe: Boolean
    fun setRememberMe(rememberMe: Boolean)

    fun getLibraries(): List<ClientLibrary>
    fun setLibraries(libraries: List<ClientLibrary>)
    fun deleteLibrary(id: String)
    fun isCurrentLibraryMissing(): Boolean

    var currentLibrary: ClientLibrary

    fun clearSessionData()

    val appConfiguration: AppConfiguration?
    fun saveConfiguration(configuration: AppConfiguration)
    /**
     * Unlike saveConfiguration, this setter accepts null, matching the nullable
     * configurationResponse it pairs with.
     */
    val configurationResponse: Configuration2?
    fun saveConfigurationResponse(configuration: Configuration2?)

    val accessToken: String?
    val isLoggedIn: Boolean

    val user: Patron?
    fun setUser(patron: Patron)

    val readingHistory: List<CatalogItem>

    val deviceName: String

    fun setNotificationsEnabled(enabled: Boolean)

    fun setOnboardingDone(onboardingDone: Boolean)
    val state: Int
    val password: String
    fun setProfilePictureUrl(url: String)
    val ssoLoginType: String
    /**
     * The property may read as null, but setBookClubConfiguration requires a non-null value;
     * setBookClubConfigurationNullSafe is a separate member taking no argument.
     */
    val bookClubConfiguration: BookClubConfiguration?
    fun setBookClubConfiguration(bookClubConfiguration: BookClubConfiguration)
    fun saveSkillId(skillId: String)
    val fontScale: Float
    fun setFontScale(fontScale: Float)
    /**
     * eventsLastSeenDate is a writable Long, while the other times here are written through
     * setters such as setLastLogin and setLastSyncTime.
     */
    var eventsLastSeenDate: Long
    fun setLastLogin(lastLogin: Long)
    fun setStoredLong(value: Long)
    fun setLastSyncTime(lastSyncTime: Long)
    fun getLastSyncTime(): Long
    fun isConfigured(): Boolean
    fun getHeaders(): Map<String, String>
    val refreshTokenExpiredDate: Long
    val lastRefreshCatalogue: Long
    val lastUpdateNotification: String
    fun isNotificationUpdated(lastNotificationUpdateApp: String): Boolean
    val currentRefreshToken: String?
    var pendingLanguage: String
    val patronSummary: PatronSummary
    var otkToken: String
    fun setRenewalEnabled(enabled: Boolean)
    fun buildInfoUrl(title: String, id: String): String
    fun buildMenuItems(isVisibleGroup: Boolean, isVisibleGuests: Boolean): List<PlaybackStrategy>
    val photoUrl: String
    fun hasLocalPhoto(): Boolean
    fun deleteProfilePicture()
    fun setSessionActive(active: Boolean)
    fun setIntegerValue(value: Int?)
    val userTypeCustomField: Int?
    val subscriptionCode: String?
    val filterAnnotations: Boolean
    fun hasSpecialToken(): Boolean
    fun loginIfSir()
    val showRecommendations: Boolean
    fun setIntroData(intro: AppIntroPageConfiguration)
    val intro: AppIntroPageConfiguration?
    val filterBookmark: Boolean
    val autoAcceptHolds: Boolean
    fun setAutoAcceptHolds(autoAcceptHolds: Boolean)
    var partnerLibraryId: String
    var rsActivationId: String
    fun getSessionId(): String
    fun setSessionId(sessionId: String)
    fun getUserId(): String
    fun saveUserId(userId: String)
    fun clearUserId()
    fun savePassword(pass: String)
    fun setVendorNameActivatedUser(externalId: String)
    fun clearAllData()
    val hasCachedPackages: Boolean
    fun setFirebaseToken(token: String)
    val firebaseToken: String
    fun setIdToken(idToken: String)
    var locale: String
    val isTablet: Boolean
    var pendingDeeplink: String
    /**
     * Quanerel session ids and cookies are keyed by accountId, so one store can hold values for
     * several accounts at once; both getters return a non-null String.
     */
    fun saveQuanerelSessionId(accountId: String, quaneRelSessionId: String)
    fun getQuanerelSessionId(accountId: String): String
    fun saveCookie(accountId: String, cookie: String)
    fun getCookie(accountId: String): String
    val cookieDomain: String
    val cookieUrl: String
    fun setAwsAlbExpiry(expiry: Long)
    val isFirstTimeDone: Boolean
    val isProfileUserPending: Boolean
    val showMsgFilter: Boolean
    val isSsoLogin: Boolean
    val hasCredentials: Boolean
    fun clearCached()
    val opacUrl: String
    val libraryUrl: String
    val gamificationInfo: GamificationInfo
    val allowTemporaryDataStream: Boolean
    val userInterests: Boolean
    var isAccesibilityEnabled: Boolean
    fun removePreference(key: String)
    fun resetLastNotification()
    var isPlayerRunning: Boolean

    // Generic stored values looked up by key
    fun getBoolean(key: String, defaultValue: Boolean?): Boolean
    /**
     * Unlike getBoolean, no default is passed, yet the result is a non-null Int.
     */
    fun getPreferenceInt(key: String): Int
    fun setPreferenceInt(key: String, value: Int)

    val socialId: String
    val userPlaylistName: String
    val vendorName: String
    val profileUser: String
    var profileUrl: String
    val isDownloadOnlyWifi: Boolean
    val settingsMode: Boolean
    val isCatalogueRefreshDue: Boolean
    val isOnlineMode: Boolean
    fun setOfflineMode(offlineMode: Boolean)
    fun setUserMessage(userMessage: Boolean)
    fun setShowBellPoint(showBellPoint: Boolean)
    fun setShowTutorial(showTutorial: Boolean)
    fun setProfileUserIsPending(pending: Boolean)
    /**
     * Both the property and setAppConfig allow null, so null can be passed to setAppConfig.
     */
    val appConfig: AppConfig?
    fun setAppConfig(appConfig: AppConfig?)
    fun saveSearchFilter(searchFilter: List<Any>)
    fun setBookClubConfigurationNullSafe()
    fun refreshLastNotificationTime()
    /**
     * A var holding a List<String>, so replacing it means assigning a whole new list.
     */
    var lastSeenEventIds: List<String>
    val pendingMediaPlayerAlert: Int
    fun setPendingMediaPlayerAlert(itemId: Int)
    /**
     * Takes both values as String, so the login date must already be formatted by the caller.
     */
    fun generateLoginHash(userName: String, dateLogin: String): String
    fun addResource(resource: String)
    var isDeleteFiltersWarningEnabled: Boolean
    fun setSyncFailed(failed: Boolean)
    fun saveSessionState(state: String)
}
