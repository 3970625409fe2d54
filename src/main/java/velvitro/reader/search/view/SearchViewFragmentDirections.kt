/*
 * Builds NavDirections for leaving the search screen, using action ids defined from searchFragment
 * rather than bare destinations. Instances come only from the companion's factory functions. Each
 * getArguments call fills a new Bundle from the action's stored values.
 */
package velvitro.reader.search.view

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

/**
 * Navigation directions from the search screen: to a record's screens, and to the search results,
 * which read the search parameters stored under the given preference id.
 */
class SearchViewFragmentDirections private constructor() {
    /**
     * Carries the same seven argument keys and types as the record action in
     * RecordFragmentDirections, so the record graph receives the same arguments whichever screen
     * it is opened from. Null values go into the bundle as null entries, and the child array is
     * compared by reference in data-class equality.
     */
    private data class ActionSearchToRecordList(
        val bundleRecordId: String?,
        val bundleRegisterVisit: String?,
        val bundleRecordRssChild: Array<UserListItemUi>?,
        val bundleRecord: Record?,
        val bundleRecordIsEpub: Boolean,
        val bundleAutoOpen: Boolean,
        val bundleRecordRss: RecordRssUI?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_searchFragment_to_record_nav_graph

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bundle_record_id", bundleRecordId)
            result.putString("bundle_register_visit", bundleRegisterVisit)
            result.putParcelableArray("bundle_record_rss_child", bundleRecordRssChild)
            result.putParcelable("bundle_record", bundleRecord)
            result.putBoolean("bundle_record_is_epub", bundleRecordIsEpub)
            result.putBoolean("bundle_auto_open", bundleAutoOpen)
            result.putParcelable("bundle_record_rss", bundleRecordRss)
            return result
        }
    }

    /**
     * Passes only the preference id and a flag. The search's words and filters are not in the
     * bundle; the results screen looks them up under that id.
     */
    private data class ActionSearchToSearchResults(
        val preferenceId: String,
        val searchValueListsPreference: Boolean,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_searchFragment_to_searchResultFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("preference_id", preferenceId)
            result.putBoolean("search_value_lists_preference", searchValueListsPreference)
            return result
        }
    }

    companion object {
        fun actionSearchToRecordList(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<UserListItemUi>?,
            bundleRecord: Record?,
            bundleRecordIsEpub: Boolean,
            bundleAutoOpen: Boolean,
            bundleRecordRss: RecordRssUI?,
        ): NavDirections = ActionSearchToRecordList(
            bundleRecordId, bundleRegisterVisit, bundleRecordRssChild, bundleRecord,
            bundleRecordIsEpub, bundleAutoOpen, bundleRecordRss
        )

        fun actionSearchToSearchResults(preferenceId: String, searchValueListsPreference: Boolean): NavDirections =
            ActionSearchToSearchResults(preferenceId, searchValueListsPreference)
    }
}
