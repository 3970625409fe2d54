package userdata

import app.library.repository.SessionStore

/** Forgets the member's credentials, session token and introduction page (the device was deactivated). */
class ClearAllDataUser(private val sessionStore: SessionStore) {

    operator fun invoke() {
        sessionStore.clearAllData()
    }
}
