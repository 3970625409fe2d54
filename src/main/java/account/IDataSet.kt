package account

import app.account.IDataSet as MenuItemType
import app.library.repository.SessionStore
import usecases.GetConfigurationUseCase

/**
 * The options of the account menu: the session builds them for the library's account type; the
 * membership areas (groups) show when the screen was opened for them, the guests section when the
 * library lets members invite guests and the "more" tab does not list it.
 */
class IDataSet(
    private val sessionStore: SessionStore,
    private val getConfiguration: GetConfigurationUseCase
) {
    fun execute(visibilityMembershipAreas: Boolean): List<UserAccountMenuOption> {
        // the guests section shows in the account unless the "more" tab lists it already (corporate libraries)
        val isVisibleGuests = getConfiguration.execute()?.customer?.type == models.CustomerType.CORPORATE.toString()
        return sessionStore.buildMenuItems(visibilityMembershipAreas, isVisibleGuests).map { item ->
            UserAccountMenuOption(
                id = item.id,
                title = item.title,
                icon = item.icon,
                isNextButtonVisible = item.type == MenuItemType.Default,
                isSeparator = item.type == MenuItemType.Header
            )
        }
    }
}
