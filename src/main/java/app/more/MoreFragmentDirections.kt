/*
 * Builds the navigation directions for every action that leaves the more screen, as the Navigation
 * component's NavDirections objects. Nearly every action is an ActionOnlyNavDirections that
 * carries only its action id and no arguments. The user account action is the exception: it uses a
 * private data class that packs a flag and an optional groups value into a Bundle when the
 * navigator asks for its arguments. Callers reach all of this through the companion object,
 * because the class itself cannot be instantiated.
 */
package app.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The private constructor means every direction comes from the companion functions. Nothing
 * creates an instance of this class.
 */
class MoreFragmentDirections private constructor() {
    /**
     * The defaults (false, null) apply only when the class is built without arguments.
     * toUserAccountFragment always passes both values. Being a data class, two instances with
     * equal fields compare equal.
     */
    private data class ActionMoreFragmentToUserAccountFragment(val showGroup: Boolean = false, val availableGroups: UserGroupsUi? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_moreFragment_to_userAccountFragment

        /**
         * Builds a new Bundle on each call under the keys "show_group" and "available_groups". A
         * null availableGroups is still written under its key, as a null value.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("show_group", this.showGroup)
                // The check is made on the UserGroupsUi class rather than on the value passed in.
                // So every call takes the same branch, even when availableGroups is null.
                if (Parcelable::class.java.isAssignableFrom(UserGroupsUi::class.java)) {
                    result.putParcelable("available_groups", this.availableGroups as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserGroupsUi::class.java)) {
                    result.putSerializable("available_groups", this.availableGroups as Serializable?)
                } else {
                    // The exception is thrown only when the arguments are requested, not when the
                    // directions object is created.
                    throw UnsupportedOperationException(UserGroupsUi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections returns an empty Bundle for its arguments, so this destination
         * receives only the action id. The same holds for every other function here except
         * toUserAccountFragment.
         */
        fun toChallengesMainFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_challengesMainFragment)
        }

        fun toChallengesMainTabletFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_challengesMainTabletFragment)
        }

        fun toBookClubFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_bookClubFragment)
        }

        fun toHoldsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_holdsFragment)
        }

        fun toPurchaseSuggestionsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_purchaseSuggestionsFragment)
        }

        fun toNotificationFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationFragment)
        }

        fun toSettingsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)
        }

        fun toHistoryFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_historyFragment)
        }

        fun toStatisticsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_statisticsFragment)
        }

        fun toStatisticsTabletFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_statisticsTabletFragment)
        }

        fun toHelpFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_helpFragment)
        }

        fun toSettingsInformationFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsInformationFragment)
        }

        fun toIntroductionActivity(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_introductionActivity)
        }

        fun toOnboardingActivity(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_onboardingActivity)
        }

        fun toInvitationsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_invitationsFragment)
        }

        /**
         * Exposes the private data class only through its NavDirections type, so callers cannot
         * read or copy its fields.
         */
        fun toUserAccountFragment(showGroup: Boolean, availableGroups: UserGroupsUi?): NavDirections {
            return ActionMoreFragmentToUserAccountFragment(showGroup, availableGroups)
        }

        fun toCareerPlanFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_careerPlanFragment)
        }

        fun toGamificationFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_gamificationFragment)
        }

        fun toEventsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moreFragment_to_eventsFragment)
        }
    }
}
