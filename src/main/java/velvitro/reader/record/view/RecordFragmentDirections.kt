/*
 * Builds NavDirections for leaving a record's screen, each pairing a destination id with an
 * argument Bundle. Callers can only get them through the companion's factory functions, since the
 * constructor and both action classes are private. Each getArguments call builds a fresh Bundle
 * from the values the action holds, so the action can be reused.
 */
package velvitro.reader.record.view

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

/**
 * From a record's screen: to another record (the record graph again, with the record screen's
 * arguments) and to a section of the record (the search results of the records grouped under it).
 * The graph's destinations are navigated to directly.
 */
class RecordFragmentDirections private constructor() {

    /**
     * The action id is the record graph itself rather than an action, so navigation enters that
     * graph's start destination. The bundle keys here must match what that destination reads. Null
     * strings, arrays and parcelables are stored as null entries rather than left out. As a data
     * class, its equality compares the child array by reference, not by content.
     */
    private data class ActionToRecord(
        val bundleRecordId: String?,
        val bundleRegisterVisit: String?,
        val bundleRecordRssChild: Array<UserListItemUi>?,
        val bundleRecord: Record?,
        val bundleRecordIsEpub: Boolean,
        val bundleAutoOpen: Boolean,
        val bundleRecordRss: RecordRssUI?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.record_nav_graph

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
     * Goes straight to the search results destination. The record id and section name are passed
     * under the search-value keys as the records id and title, so the results screen lists what is
     * grouped under that section.
     */
    private data class ActionToSection(
        val recordId: String,
        val sectionName: String,
        val origin: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.searchResultFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("search_value_records_id", recordId)
            result.putString("search_value_title", sectionName)
            result.putString("search_value_origin", origin)
            return result
        }
    }

    companion object {
        fun actionToRecord(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<UserListItemUi>?,
            bundleRecord: Record?,
            bundleRecordIsEpub: Boolean,
            bundleAutoOpen: Boolean,
            bundleRecordRss: RecordRssUI?,
        ): NavDirections = ActionToRecord(
            bundleRecordId, bundleRegisterVisit, bundleRecordRssChild, bundleRecord, bundleRecordIsEpub,
            bundleAutoOpen, bundleRecordRss
        )

        fun actionToSection(recordId: String, sectionName: String, origin: String): NavDirections =
            ActionToSection(recordId, sectionName, origin)
    }
}
