/*
 * Reads which menu sections the session's stored library configuration turns on, and emits them
 * once as a flow.
 */
package kr

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import xi.ItemsShow

/** The sections the library's configuration (as the session keeps it) turns on in the menus. */
class ProfileRepository(private val sessionStore: SessionStore) {
    /**
     * Each collection runs the block anew, so each collector reads the session as it stands then.
     */
    fun getItemsShow(): Flow<ItemsShow> = flow {
        val features = sessionStore.appConfig
        val configuration = sessionStore.appConfiguration
        val introPage = configuration?.appIntroPage
        // With no configuration, help still shows, while statistics, book club, invitations and
        // support each need an explicit true.
        emit(
            ItemsShow(
                showBookClub = features?.bookClubEnabled == true,
                showStatistics = features?.statisticsEnabled == true || configuration?.isReadingTrackingEnabled == true,
                showHelp = features?.helpEnabled ?: true,
                showIntroduction = introPage != null && !introPage.isMalfunction,
                showOnboarding = sessionStore.userInterests,
                showInvitations = configuration?.isGuestEnabled == true,
                showSupport = configuration?.showSupport == true,
            )
        )
    }
}
