/*
 * Describes a navigation action from the user list detail screen into the record graph and packs
 * the action's arguments into a Bundle. Both the constructor and the action class are private, so
 * create is the only way to obtain one. getArguments writes each field under a fixed key, and the
 * destination reads it back by that same key.
 */
package app.lists.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class RecordNavDirections private constructor() {
  /**
   * As a data class it compares fields for equality, but the array field is compared by reference,
   * not by its contents.
   */
  private data class ActionUserListDetailFragment2ToRecordNavGraph(
    private val bundleRecordId: String?,
    private val bundleRegisterVisit: String?,
    private val bundleRecordRssChild: Array<UserListItemUi>?,
    private val bundleRecord: Record?,
    private val bundleRecordIsEpub: Boolean,
    private val bundleAutoOpen: Boolean,
    private val bundleRecordRss: RecordRssUI?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_userListDetailFragment2_to_record_nav_graph

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The put method depends on whether Record is Parcelable or Serializable. If it is
        // neither, bundle_record is not written at all. A null record is still stored under the
        // key.
        if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
          result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
          result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
        }
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
        result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
        // This compiles only because the element type is Parcelable. A null array is stored as
        // null.
        result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
        if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
          result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
          result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
        }
        return result
      }

    /**
     * contentToString prints the array's elements, or null when the array is null.
     */
    override fun toString(): String =
        "ActionUserListDetailFragment2ToRecordNavGraph(bundleRecordId=" +
        bundleRecordId + ", bundleRegisterVisit=" + bundleRegisterVisit + ", bundleRecordRssChild=" +
        bundleRecordRssChild.contentToString() + ", bundleRecord=" + bundleRecord +
        ", bundleRecordIsEpub=" + bundleRecordIsEpub + ", bundleAutoOpen=" + bundleAutoOpen +
        ", bundleRecordRss=" + bundleRecordRss + ")"
  }

  public companion object {
    /**
     * Only the first three arguments are required, and each may be null. For example, create("42",
     * null, null) gives bundle_record_id "42" with both booleans false.
     */
    public fun create(
      bundleRecordId: String?,
      bundleRegisterVisit: String?,
      bundleRecordRssChild: Array<UserListItemUi>?,
      bundleRecord: Record? = null,
      bundleRecordIsEpub: Boolean = false,
      bundleAutoOpen: Boolean = false,
      bundleRecordRss: RecordRssUI? = null,
    ): NavDirections = ActionUserListDetailFragment2ToRecordNavGraph(
        bundleRecordId, bundleRegisterVisit, bundleRecordRssChild, bundleRecord, bundleRecordIsEpub,
        bundleAutoOpen, bundleRecordRss)
  }
}
