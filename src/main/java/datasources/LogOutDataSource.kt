package datasources

import account.toActivationRequest
import android.content.Context
import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import app.prefs.AccessibilityUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The server calls and the session data behind signing out of this device. */
class LogOutDataSource(private val context: Context) : KoinComponent {

    private val services: ApiServiceFactory by inject()

    private val sessionStore: SessionStore by inject()

    /** Ends the member's session on the library's server. */
    suspend fun logOut() {
        services.createDefaultRetrofitService().logout()
    }

    /** Gives up this device's place among the member's activated devices. */
    suspend fun deactivateDevice() {
        val device = AccessibilityUtils.createDevice(
            false,
            sessionStore.getUserId(),
            sessionStore.currentLibrary.clientId,
            AccessibilityUtils.getDeviceId(context)
        )
        services.createActivationService().updateActivationDevice(device.id, device.toActivationRequest())
    }

    /** Forgets the session; with [clearData] everything kept about the member goes too. */
    fun clear(clearData: Boolean) {
        if (clearData) {
            sessionStore.clearAllData()
        } else {
            sessionStore.clearSessionData()
        }
    }
}
