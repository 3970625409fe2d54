package usecases

import app.config.CheckoutsRepository
import app.library.repository.SessionStore
import app.prefs.AccessibilityUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import userdata.ClearAllDataUser

/**
 * The member signed out on the library's own site (single sign-on): this device ([androidId]) is
 * deactivated for the member on the library's server and the member's data leaves the device.
 */
class DeactivateExternalUserUseCase(
    private val repository: CheckoutsRepository,
    private val sessionStore: SessionStore,
    private val clearAllDataUser: ClearAllDataUser
) {
    operator fun invoke(model: String, manufacturer: String, androidId: String): Flow<Unit> =
        repository.getDevice(
            AccessibilityUtils.createDevice(false, sessionStore.getUserId(), "", androidId)
                .copy(name = manufacturer, model = model, token = androidId)
        ).map { clearAllDataUser() }
}
