package app.library.repository

import carousel.Carousel
import catalog.Patron
import catalog.ReaderSettings
import config.AppConfiguration
import config.AppIntroPageConfiguration
import config.AppTheme
import group.GroupMember
import group.GroupSettings
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken
import preferences.Configuration2
import ranking.RankingPosition

/**
 * Session, credential and preference contract. Most values are mutable properties, and several are
 * nullable, so reads must handle null.
 */
interface SessionStore {
    // Basic session data
    var userName: String
    var email: String

    var version: Int
    var timestamp: Long

    var user: Patron
    var isRememberMe: Boolean

    /**
     * Nullable, so callers must handle a session that holds no refresh token.
     */
    var refreshToken: RefreshToken?
    var loginOtk: LoginOtk?
    val isExpired: Boolean

    /**
     * The secret is written through this setter and read back through clientSecret, and both
     * accept null.
     */
    fun setSecret(secret: String?)
    val clientSecret: String?

    fun setSessionToken(token: String?)
    val isKeepAlive: Boolean

    var serverUrl: String?

    val sessionId: String?
    val appVersion: String?
    val deviceId: String?

    fun resetSettings()

    fun setLoginHint(hint: String?)

    fun hasPin(): Boolean
    fun setDownloadOnWifi(wifi: Boolean)
    val pageCount: Int
    fun isNotificationsEnabled(): Boolean

    val hasSeenIntro: Boolean

    fun isKeepScreenOn(): Boolean

    fun getRegion(): String?

    fun getCookies(): MutableList<String>
    fun setCookies(cookies: List<String>)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setAutoSync(autoSync: Boolean)

    /**
     * Both parts may be null, but the result is always a non-null String.
     */
    fun mergeUrl(base: String?, path: String?): String
    fun getLibraryPosition(url: String?): String?

    fun resolveUrl(path: String?): String?

    fun getLibraries(): MutableList<ClientLibrary>
    fun setLibraries(libraries: List<ClientLibrary>)

    fun isSyncEnabled(): Boolean

    /**
     * Non-null, so a current library must be set before it is read.
     */
    var currentLibrary: ClientLibrary

    var currentThemeId: String?

    fun clearSessionData()
    fun clearTokens()

    fun clearPreferences()

    var appConfiguration: AppConfiguration
    var appTheme: AppTheme

    fun clearPreferencesAndCache()

    fun getScope(): String

    val deviceModel: String?
    var isTabletMode: Boolean
    var language: String?
    var nickname: String
    var isNewInstall: Boolean
    val deviceName: String?
    val isBiometric: Boolean

    /**
     * The expiry is a Long, and isSessionValid is exposed next to it.
     */
    fun setExpiry(expiry: Long)
    fun isSessionValid(): Boolean
    val userId: String

    var accessToken: String?
    var isLoggedIn: Boolean

    var isTutorialShown: Boolean

    fun initDefaults()

    /**
     * Both userId and password are nullable.
     */
    fun setCredentials(userId: String?, password: String?)

    fun getPin(): String?
    var isPinRequired: Boolean

    var isDarkMode: Boolean
    fun setPin(pin: String?)
    var isWifiOnly: Boolean

    /**
     * Nullable, so it can be absent until it is set.
     */
    var configuration2: Configuration2?

    var sessionCount: Int?

    var clientId: String?

    var isVerified: Boolean
    var deviceToken: String?

    val groupSettings: GroupSettings?
    fun setSelectedIds(ids: MutableList<Any?>)

    var lastUpdate: Long

    fun getReaderSettings(): ReaderSettings?
    fun setReaderSettings(settings: ReaderSettings?)

    /**
     * Both the list and its elements are nullable.
     */
    val readingHistory: MutableList<Carousel?>?
    var lastSyncTime: Long

    var lastToken: String?

    var fontSize: Float

    var isSyncing: Boolean

    var themePreference: String?
    var currentLibraryId: String?
    val rankingPosition: RankingPosition?
    fun clearSyncData()
    fun clearUserData()
    /**
     * Takes two flags, and both the result and its elements may be null.
     */
    fun fetchMembers(active: Boolean, refresh: Boolean): List<GroupMember?>?
    var introPageConfiguration: AppIntroPageConfiguration?

    var token: String
    var avatar: String

    // Generic stored values looked up by key
    fun hasKey(key: String): Boolean
    /**
     * The default is nullable, but the result is always a non-null Boolean.
     */
    fun getFlag(key: String, defaultValue: Boolean?): Boolean
    /**
     * Takes no default, unlike getString and getFlag.
     */
    fun getInt(key: String): Int
    fun putInt(key: String, value: Int)
    /**
     * Requires a non-null default, and the result is non-null.
     */
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
}
