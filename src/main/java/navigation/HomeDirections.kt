package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

/** Back to the home (catalogue) graph from a section of the main screen. */
object HomeDirections {

    fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.home_nav_graph)
}
