/*
 * Builds the navigation action that leads from the bookshelf screen into the record navigation
 * graph. createAction wraps its values in a private data class, and the navigation component reads
 * the action id and the argument Bundle from it. getArguments writes each value under a fixed key.
 * Record and RecordRssUI are stored as Parcelable or Serializable, whichever interface their class
 * turns out to implement when checked at runtime.
 */
package app.bookshelf.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class BookshelfFragmentDirections {
    private data class ActionBookshelfFragmentToRecordNavGraph(
        val bundleRecordId: String?,
        val bundleRegisterVisit: String?,
        val bundleRecordRssChild: Array<UserListItemUi>?,
        val bundleRecord: Record?,
        val bundleRecordIsEpub: Boolean,
        val bundleAutoOpen: Boolean,
        val bundleRecordRss: RecordRssUI?,
        ) : NavDirections {

        override fun getActionId(): Int = R.id.action_bookshelfFragment_to_record_nav_graph

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tried first, then Serializable; if Record implements neither, the
                // "bundle_record" key is left out of the Bundle altogether, and a null record is
                // stored as a null value.
                if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
                }
                // Null strings are stored as null values under their keys rather than being
                // omitted.
                result.putString("bundle_record_id", this.bundleRecordId)
                result.putString("bundle_register_visit", this.bundleRegisterVisit)
                result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
                result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
                // This call compiles only because UserListItemUi is Parcelable; a null array is
                // stored as null.
                result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
                // Same fallback as for the record: if RecordRssUI is neither Parcelable nor
                // Serializable, "bundle_record_rss" is absent from the Bundle.
                if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
                }
                return result
            }
    }

    /**
     * Only the id, the visit value and the children array must be passed; the record and the RSS
     * item default to null and both flags to false.
     */
    companion object DirectionsFactory {
        fun createAction(
            recordId: String?,
            registerVisit: String?,
            recordRssChildren: Array<UserListItemUi>?,
            record: Record? = null,
            isEpub: Boolean = false,
            autoOpen: Boolean = false,
            recordRss: RecordRssUI? = null,
        ): NavDirections = ActionBookshelfFragmentToRecordNavGraph(
            bundleRecordId = recordId,
            bundleRegisterVisit = registerVisit,
            bundleRecordRssChild = recordRssChildren,
            bundleRecord = record,
            bundleRecordIsEpub = isEpub,
            bundleAutoOpen = autoOpen,
            bundleRecordRss = recordRss,
        )
    }
}
