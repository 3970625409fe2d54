/*
 * Gives the navigation direction from the challenges main screen to the add-challenge screen, with
 * no arguments.
 */
package challenges.banner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

class ChallengesNavigation {

    companion object {
        fun addChallengeAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_challengesMainFragment_to_addChallengeFragment)
    }
}
