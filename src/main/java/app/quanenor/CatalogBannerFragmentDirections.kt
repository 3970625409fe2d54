/*
 * Pairs each navigation action id with the argument Bundle its destination reads: the companion
 * factories build private data classes, and the navigation controller calls getActionId and
 * getArguments on them when it navigates.
 */
package app.quanenor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/** The ways out of the catalogue's banners: a record's page, a user list. */
class CatalogBannerFragmentDirections private constructor() {

    private data class ActionToRecord(
        val recordId: String?,
        val registerVisit: String?,
        val recordRssChildren: Array<UserListItemUi>?,
        val record: Record?,
        val isEpub: Boolean,
        val autoOpen: Boolean,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_record_nav_graph

        override fun getArguments(): Bundle = Bundle().apply {
            // Null ids and null arrays are put as they stand, so the destination finds a null
            // value under the key.
            putString("bundle_record_id", recordId)
            putString("bundle_register_visit", registerVisit)
            putParcelableArray("bundle_record_rss_child", recordRssChildren)
            // The record is written as a Parcelable when Record implements Parcelable, otherwise
            // as a Serializable when it implements that; if it implements neither, no
            // bundle_record entry is put.
            if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
                putParcelable("bundle_record", record as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
                putSerializable("bundle_record", record as Serializable?)
            }
            putBoolean("bundle_record_is_epub", isEpub)
            putBoolean("bundle_auto_open", autoOpen)
        }
    }

    private data class ActionToList(val listId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_userListDetailFragment
        /**
         * The list id travels as an Int under list_id, so callers holding it as text must parse it
         * first.
         */
        override fun getArguments(): Bundle = Bundle().apply { putInt("list_id", listId) }
    }

    companion object {
        fun actionToRecord(
            recordId: String?,
            registerVisit: String?,
            recordRssChildren: Array<UserListItemUi>?,
            record: Record?,
            isEpub: Boolean,
            autoOpen: Boolean,
        ): NavDirections = ActionToRecord(recordId, registerVisit, recordRssChildren, record, isEpub, autoOpen)

        fun actionToList(listId: Int): NavDirections = ActionToList(listId)
    }
}
