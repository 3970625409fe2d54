/*
 * Builds NavDirections for the account graph's actions: four use ActionOnlyNavDirections with no
 * arguments, and the user-groups action wraps its UserGroupsUi in a private data class. The
 * private constructor leaves the companion's factories as the only way to get them.
 */
package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The navigation actions leaving the account screen (the user navigation graph's global actions).
 */
class UserNavigationDirections private constructor() {

    private data class ActionToUserGroups(val availableGroups: UserGroupsUi?) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_user_groups

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the argument name the destination declares, or the destination
            // won't find the groups; a null value is stored as null.
            result.putParcelable("available_groups", availableGroups)
            return result
        }
    }

    companion object {
        fun actionToVirtualCard(): NavDirections = ActionOnlyNavDirections(R.id.action_to_virtual_card)

        fun actionToUserGroups(availableGroups: UserGroupsUi?): NavDirections = ActionToUserGroups(availableGroups)

        fun actionToInvitations(): NavDirections = ActionOnlyNavDirections(R.id.action_to_invitations)

        fun actionToChangePassword(): NavDirections = ActionOnlyNavDirections(R.id.action_to_change_password)

        fun actionToEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_to_edit_profile)
    }
}
