/*
 * Builds the NavDirections that the career-plan screen navigates with. Each public function wraps
 * its arguments in a private data class that pairs a navigation action id with a Bundle built on
 * each call. The Bundle keys must match the argument names the destinations read. Because these
 * are data classes, two directions with equal arguments compare equal.
 */
package velvitro.reader_kotlin.ui.careerplan

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** From the career plan to a title's screen, to a level's lessons and to a list of titles. */
object CareerPlanFragmentDirections {

    private data class ActionToRecord(private val recordId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_careerPlanFragment_to_record_nav_graph

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bundle_record_id", recordId)
            return result
        }
    }

    private data class ActionToLevel(private val skillIndex: Int, private val levelIndex: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_careerPlanFragment_to_careerPlanLessonList

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Both indexes are stored as ints, so the receiving side must read them with getInt; a
            // missing key would read back as 0 there.
            result.putInt("skill_index", skillIndex)
            result.putInt("level_index", levelIndex)
            return result
        }
    }

    private data class ActionToRecordList(
        private val searchValueSubject: String?,
        private val searchValueType: String?,
        private val searchValueListas: SearchResultUi?,
        private val searchValueRecordsId: String?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_careerPlanFragment_to_searchResultFragment

        override fun getArguments(): Bundle {
            // All four values go in even when null, so the destination finds an explicit null
            // under each key rather than a missing key.
            val result = Bundle()
            result.putString("search_value_subject", searchValueSubject)
            result.putString("search_value_type", searchValueType)
            result.putParcelable("search_value_listas", searchValueListas)
            result.putString("search_value_records_id", searchValueRecordsId)
            return result
        }
    }

    /**
     * recordId is not checked here, so an empty id is passed on as it is.
     */
    fun toRecord(recordId: String): NavDirections = ActionToRecord(recordId)

    fun toLevel(skillIndex: Int, levelIndex: Int): NavDirections = ActionToLevel(skillIndex, levelIndex)

    fun toRecordList(
        searchValueSubject: String?,
        searchValueType: String?,
        searchValueListas: SearchResultUi?,
        searchValueRecordsId: String?,
    ): NavDirections = ActionToRecordList(searchValueSubject, searchValueType, searchValueListas, searchValueRecordsId)
}
