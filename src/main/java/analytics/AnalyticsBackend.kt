package analytics

/**
 * Where AnalyticsTracker sends what it records (Matomo, or nothing at all).
 */
interface AnalyticsBackend {

    /** Records one event: the category groups it (the library), the action names it. */
    fun trackEvent(category: String, action: String, name: String? = null, value: Float? = null)

    /** The signed-in user the following events belong to; null when nobody is signed in. */
    fun setUserId(userId: String?)
}
