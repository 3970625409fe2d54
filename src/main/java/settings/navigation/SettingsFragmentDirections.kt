/*
 * Builds the navigation targets reachable from the settings screen. Each companion function wraps
 * one navigation action ID in an ActionOnlyNavDirections, which carries no arguments. A caller can
 * pass the result straight to a NavController to move to that destination.
 */
package settings.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

class SettingsFragmentDirections {
    companion object {
        fun toLanguageActivity(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_languageActivity)

        fun toAccessibilitySettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsAccessibilityFragment)

        fun toBookshelvesSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsBookshelvesFragment)

        fun toHoldsSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsHoldsFragment)

        fun toRecommendationsSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsRecommendationsFragment)
    }
}
