package app.resources

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

/** From the search results (and the lists floating over them) to a record's screen. */
object RecordResourceDirections {

    private data class ActionToRecord(private val recordId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_searchResultFragment_to_record_nav_graph

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bundle_record_id", recordId.toString())
            return result
        }
    }

    fun actionToRecord(recordId: Int): NavDirections = ActionToRecord(recordId)
}
