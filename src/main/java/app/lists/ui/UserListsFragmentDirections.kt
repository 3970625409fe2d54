/*
 * Builds navigation actions from the user-lists screen to a record graph and to a search-result
 * screen. The outer class cannot be instantiated. Its companion's two factories create private
 * data classes that implement NavDirections, each pairing a fixed action id with a Bundle built on
 * demand by getArguments. Callers see only the NavDirections type, so argument keys and packing
 * stay inside this class. Both action classes hand-write equals, hashCode and toString rather than
 * using the generated ones.
 */
package app.lists.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import java.io.Serializable
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

class UserListsFragmentDirections private constructor() {
    /**
     * Arguments for the record graph action. The id, visit value and child array must be given,
     * though each may be null, while the record, the epub and auto-open flags and the RSS record
     * default to null or false.
     */
    private data class ActionToRecordNavGraph(
        private val bundleRecordId: String?,
        private val bundleRegisterVisit: String?,
        private val bundleRecordRssChild: Array<UserListItemUi>?,
        private val bundleRecord: Record? = null,
        private val bundleRecordIsEpub: Boolean = false,
        private val bundleAutoOpen: Boolean = false,
        private val bundleRecordRss: RecordRssUI? = null
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_userListsFragment_to_record_nav_graph

        /**
         * Packs each argument under a fixed key. The two booleans are always stored, and null
         * strings and a null child array are stored as null values. Record and RecordRssUI are put
         * as Parcelable when their class implements it, else as Serializable; if a type matched
         * neither, its key would be absent, unlike the search action, which throws.
         */
        public override fun getArguments(): Bundle {
                val result = Bundle()
                // The check runs on the declared class, not the stored value, so a null record
                // still gets a null entry. Parcelable is tested first, so a type implementing both
                // goes in as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putParcelable("bundle_record", this.bundleRecord as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
                    result.putSerializable("bundle_record", this.bundleRecord as Serializable?)
                }
                result.putString("bundle_record_id", this.bundleRecordId)
                result.putString("bundle_register_visit", this.bundleRegisterVisit)
                result.putBoolean("bundle_record_is_epub", this.bundleRecordIsEpub)
                result.putBoolean("bundle_auto_open", this.bundleAutoOpen)
                result.putParcelableArray("bundle_record_rss_child", this.bundleRecordRssChild)
                if (Parcelable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putParcelable("bundle_record_rss", this.bundleRecordRss as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecordRssUI::class.java)) {
                    result.putSerializable("bundle_record_rss", this.bundleRecordRss as Serializable?)
                }
                return result
            }

        /**
         * Requires exactly this class, then compares field by field. The child array uses !=,
         * which for Kotlin arrays compares references, so two actions holding separate arrays with
         * the same items are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != ActionToRecordNavGraph::class) return false

            other as ActionToRecordNavGraph

            if (bundleRecordId != other.bundleRecordId) return false
            if (bundleRegisterVisit != other.bundleRegisterVisit) return false
            if (bundleRecordRssChild != other.bundleRecordRssChild) return false
            if (bundleRecord != other.bundleRecord) return false
            if (bundleRecordIsEpub != other.bundleRecordIsEpub) return false
            if (bundleAutoOpen != other.bundleAutoOpen) return false
            if (bundleRecordRss != other.bundleRecordRss) return false

            return true
        }

        /**
         * Mixes fields with a multiplier of 31; null and false count as 0 and true as 1. The array
         * hashes by content, which still gives equal actions equal hashes because equal actions
         * hold the same array. With every argument null or false the result is 0.
         */
        override fun hashCode(): Int {
            var result = bundleRecordId?.hashCode() ?: 0
            result = 31 * result + (bundleRegisterVisit?.hashCode() ?: 0)
            result = 31 * result + (bundleRecordRssChild?.contentHashCode() ?: 0)
            result = 31 * result + (bundleRecord?.hashCode() ?: 0)
            result = 31 * result + (if (bundleRecordIsEpub) 1 else 0)
            result = 31 * result + (if (bundleAutoOpen) 1 else 0)
            result = 31 * result + (bundleRecordRss?.hashCode() ?: 0)
            return result
        }

        /**
         * contentToString prints the array's items, or null for a null array.
         */
        override fun toString(): String {
            return "ActionUserListsFragmentToRecordNavGraph(" +
                    "bundleRecordId=$bundleRecordId, " +
                    "bundleRegisterVisit=$bundleRegisterVisit, " +
                    "bundleRecordRssChild=${bundleRecordRssChild.contentToString()}, " +
                    "bundleRecord=$bundleRecord, " +
                    "bundleRecordIsEpub=$bundleRecordIsEpub, " +
                    "bundleAutoOpen=$bundleAutoOpen, " +
                    "bundleRecordRss=$bundleRecordRss)"
        }
    }

    /**
     * Arguments for the search-result action; only preferenceId is non-null.
     */
    private data class ActionToSearchResultFragment(
        private val searchValueSubject: String?,
        private val searchValueType: String?,
        private val searchValueListas: SearchResultUi?,
        private val preferenceId: String
    ) : NavDirections {
        public override fun getActionId(): Int =
            R.id.action_userListsFragment_to_searchResultFragment

        /**
         * preference_id is always present, and the two strings may be stored as null.
         * search_value_listas goes in as Parcelable or Serializable according to SearchResultUi's
         * class; if neither applies, building the bundle throws UnsupportedOperationException
         * instead of dropping the key.
         */
        public override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("preference_id", this.preferenceId)
                result.putString("search_value_subject", this.searchValueSubject)
                result.putString("search_value_type", this.searchValueType)
                if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
                    result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
                    result.putSerializable("search_value_listas", this.searchValueListas as
                            Serializable?)
                } else {
                    throw UnsupportedOperationException(SearchResultUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Exact-class check, then each of the four fields compared with Kotlin equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != ActionToSearchResultFragment::class) return false
            other as ActionToSearchResultFragment

            if (searchValueSubject != other.searchValueSubject) return false
            if (searchValueType != other.searchValueType) return false
            if (searchValueListas != other.searchValueListas) return false
            if (preferenceId != other.preferenceId) return false

            return true
        }

        /**
         * With subject, type and listas all null, result stays 0 through the first three steps and
         * ends as preferenceId.hashCode().
         */
        override fun hashCode(): Int {
            var result = searchValueSubject?.hashCode() ?: 0
            result = 31 * result + (searchValueType?.hashCode() ?: 0)
            result = 31 * result + (searchValueListas?.hashCode() ?: 0)
            result = 31 * result + preferenceId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionUserListsFragmentToSearchResultFragment(" +
                    "searchValueSubject=$searchValueSubject, " +
                    "searchValueType=$searchValueType, " +
                    "searchValueListas=$searchValueListas, " +
                    "preferenceId=$preferenceId)"
        }
    }

    public companion object {
        /**
         * Defaults match ActionToRecordNavGraph, so callers may pass only the id, visit value and
         * child array; every argument is forwarded by name.
         */
        public fun recordNavGraphAction(
            bundleRecordId: String?,
            bundleRegisterVisit: String?,
            bundleRecordRssChild: Array<UserListItemUi>?,
            bundleRecord: Record? = null,
            bundleRecordIsEpub: Boolean = false,
            bundleAutoOpen: Boolean = false,
            bundleRecordRss: RecordRssUI? = null
        ): NavDirections = ActionToRecordNavGraph(
            bundleRecordId = bundleRecordId,
            bundleRegisterVisit = bundleRegisterVisit,
            bundleRecordRssChild = bundleRecordRssChild,
            bundleRecord = bundleRecord,
            bundleRecordIsEpub = bundleRecordIsEpub,
            bundleAutoOpen = bundleAutoOpen,
            bundleRecordRss = bundleRecordRss
        )

        /**
         * All four arguments are required, and preferenceId cannot be null, matching its
         * always-present bundle key.
         */
        public fun searchResultAction(
            searchValueSubject: String?,
            searchValueType: String?,
            searchValueListas: SearchResultUi?,
            preferenceId: String
        ): NavDirections = ActionToSearchResultFragment(
            searchValueSubject = searchValueSubject,
            searchValueType = searchValueType,
            searchValueListas = searchValueListas,
            preferenceId = preferenceId
        )
    }
}
