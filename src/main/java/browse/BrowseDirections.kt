package browse

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

/** To the catalogue's home, to browse titles. */
object BrowseDirections {

    fun actionBrowse(): NavDirections = ActionOnlyNavDirections(R.id.action_browse)
}
