package app.prefs

import com.google.firebase.messaging.FirebaseMessaging

/**
 * The app instance's push token. The application drops it at each start; AnalyticsManager asks
 * for a new one and hands it to the session when the member is known.
 */
object PushTokenManager {

    @JvmStatic
    fun clearToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
