/*
 * Turns a search result into a navigation action that opens the record graph. The private action
 * can only be built through the companion factory. It keeps the seven values and writes them into
 * a Bundle under fixed string keys when navigation asks for its arguments, while the action id
 * picks the destination.
 */
package velvitro.reader.search.view.searchResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class SearchResultDirections {
    /**
     * Data class equality covers all seven fields, but the array field is compared by reference,
     * so two actions whose child arrays hold equal items are equal only when they share one array
     * instance.
     */
    private data class SearchResultAction(
        private val bundleRecordId: String?,
        private val bundleRegisterVisit: String?,
        private val bundleRecordRssChild: Array<UserListItemUi>?,
        private val bundleRecord: Record?,
        private val bundleRecordIsEpub: Boolean,
        private val bundleAutoOpen: Boolean,
        private val bundleRecordRss: RecordRssUI?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_searchResultFragment_to_record_nav_graph

        /**
         * A new Bundle is built on every call, so edits to a returned Bundle do not carry over to
         * later calls.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Record's declared type, not the value, picks the writer: a Parcelable type uses
                // putParcelable, otherwise a Serializable type uses putSerializable, and a type
                // that is neither leaves bundle_record out entirely; a null record is still
                // written as a null entry.
                if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putParcelable("bundle_record", bundleRecord as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putSerializable("bundle_record", bundleRecord as Serializable?)
                }
                result.putString("bundle_record_id", bundleRecordId)
                result.putString("bundle_register_visit", bundleRegisterVisit)
                result.putBoolean("bundle_record_is_epub", bundleRecordIsEpub)
                result.putBoolean("bundle_auto_open", bundleAutoOpen)
                // The child array is stored as given, null included, with its elements held as
                // Parcelables.
                result.putParcelableArray("bundle_record_rss_child", bundleRecordRssChild)
                // The RSS value gets the same type check as the record, under bundle_record_rss.
                if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putParcelable("bundle_record_rss", bundleRecordRss as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putSerializable("bundle_record_rss", bundleRecordRss as Serializable?)
                }
                return result
            }

        // Text form carries the navigation action's name
        override fun toString(): String =
            "ActionSearchResultFragmentToRecordNavGraph(bundleRecordId=" + bundleRecordId +
                ", bundleRegisterVisit=" + bundleRegisterVisit +
                ", bundleRecordRssChild=" + bundleRecordRssChild.contentToString() +
                ", bundleRecord=" + bundleRecord +
                ", bundleRecordIsEpub=" + bundleRecordIsEpub +
                ", bundleAutoOpen=" + bundleAutoOpen +
                ", bundleRecordRss=" + bundleRecordRss + ")"
    }

    companion object {
        /**
         * Example: passing bundleRecordId "42" and bundleAutoOpen true gives arguments with
         * bundle_record_id "42" and bundle_auto_open true, alongside the other five keys.
         */
        fun actionSearchResultFragmentToRecordNavGraph(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<UserListItemUi>?,
            bundleRecord: Record?,
            bundleRecordIsEpub: Boolean,
            bundleAutoOpen: Boolean,
            bundleRecordRss: RecordRssUI?,
        ): NavDirections =
            SearchResultAction(
                bundleRecordId,
                bundleRegisterVisit,
                bundleRecordRssChild,
                bundleRecord,
                bundleRecordIsEpub,
                bundleAutoOpen,
                bundleRecordRss
            )
    }
}
