/*
 * Navigation directions from the holds screen to the record screen's graph. actionToRecordDetail
 * wraps its six arguments in a private value class, and the navigation controller reads that
 * class's action id and Bundle when it navigates.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/** From the holds to the record of a hold, with the record screen's arguments. */
object HoldsDirections {

    /**
     * As a data class, two directions with equal arguments compare equal, except that the array
     * field compares by reference.
     */
    private data class ActionToRecordDetail(
        private val bundleRecordId: String?,
        private val bundleRegisterVisit: String?,
        private val bundleRecordRssChild: Array<UserListItemUi>?,
        private val bundleRecord: Record?,
        private val bundleRecordIsEpub: Boolean,
        private val bundleAutoOpen: Boolean,
    ) : NavDirections {
        /**
         * Every direction built here uses this one action id.
         */
        override fun getActionId(): Int = R.id.action_holdsFragment_to_record_nav_graph

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Nullable values are stored as null entries under their keys, so the receiver finds
            // the key present with a null value.
            result.putString("bundle_record_id", bundleRecordId)
            result.putString("bundle_register_visit", bundleRegisterVisit)
            // The array is stored as a Parcelable array, so UserListItemUi has to be Parcelable.
            result.putParcelableArray("bundle_record_rss_child", bundleRecordRssChild)
            result.putParcelable("bundle_record", bundleRecord)
            result.putBoolean("bundle_record_is_epub", bundleRecordIsEpub)
            result.putBoolean("bundle_auto_open", bundleAutoOpen)
            return result
        }
    }

    fun actionToRecordDetail(
        bundleRecordId: String?,
        bundleRegisterVisit: String?,
        bundleRecordRssChild: Array<UserListItemUi>?,
        bundleRecord: Record?,
        bundleRecordIsEpub: Boolean,
        bundleAutoOpen: Boolean,
    ): NavDirections = ActionToRecordDetail(
        bundleRecordId, bundleRegisterVisit, bundleRecordRssChild, bundleRecord, bundleRecordIsEpub, bundleAutoOpen
    )
}
