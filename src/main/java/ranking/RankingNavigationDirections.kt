/*
 * Builds the navigation actions that the history and rankings screens hand to the navigation
 * controller. Each action pairs a fixed action id with a Bundle of arguments stored under the keys
 * its destination reads. Two private data classes carry the history screen's record and search
 * arguments. The ranking and points actions are anonymous objects, and refresh carries no
 * arguments. Every getArguments call builds a new Bundle.
 */
package ranking

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.gamification.model.RankingUI

/**
 * From the checkout history: to a record's screen, to search results, and to the history anew; from
 * the rankings tab: to the rankings screen and to the points' details.
 */
object RankingNavigationDirections {

    /**
     * As a data class, two of these with equal fields compare equal, but the record array is
     * compared by reference, as Kotlin does for arrays.
     */
    private data class ActionToRecordDetail(
        private val bundleRecordId: String?,
        private val bundleRegisterVisit: String?,
        private val bundleRecordRssChild: Array<UserListItemUi>?,
        private val bundleRecord: Record?,
        private val bundleRecordIsEpub: Boolean,
        private val bundleAutoOpen: Boolean,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_historyFragment_to_record_nav_graph

        /**
         * Null values are put as they are, so the destination finds every key present even when
         * that key holds no value.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bundle_record_id", bundleRecordId)
            result.putString("bundle_register_visit", bundleRegisterVisit)
            // The array goes in as a Parcelable array, so UserListItemUi must be Parcelable for
            // this call to compile.
            result.putParcelableArray("bundle_record_rss_child", bundleRecordRssChild)
            result.putParcelable("bundle_record", bundleRecord)
            result.putBoolean("bundle_record_is_epub", bundleRecordIsEpub)
            result.putBoolean("bundle_auto_open", bundleAutoOpen)
            return result
        }
    }

    private data class ActionToSearchResults(
        private val searchValueSubject: String?,
        private val searchValueType: String?,
        private val searchValueListas: SearchResultUi?,
        private val searchValueRecordsId: String?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_historyFragment_to_searchResultFragment

        /**
         * The four search values travel under the search_value_* keys, and the search results
         * screen must read these same names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("search_value_subject", searchValueSubject)
            result.putString("search_value_type", searchValueType)
            result.putParcelable("search_value_listas", searchValueListas)
            result.putString("search_value_records_id", searchValueRecordsId)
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

    fun actionToSearchResults(
        searchValueSubject: String?,
        searchValueType: String?,
        searchValueListas: SearchResultUi?,
        searchValueRecordsId: String?,
    ): NavDirections = ActionToSearchResults(searchValueSubject, searchValueType, searchValueListas, searchValueRecordsId)

    /** The history screen again, in place of the one shown. */
    fun actionRefresh(): NavDirections = ActionOnlyNavDirections(R.id.action_historyFragment_refresh)

    /** The rankings screen with the centre's and the platform's tables, of all time or of this month. */
    fun actionToRanking(center: RankingUI, platform: RankingUI, isGlobal: Boolean): NavDirections =
        object : NavDirections {
            // Both tables go in as Parcelables, so RankingUI must be Parcelable; isGlobal travels
            // under ranking_type_global.
            override fun getActionId(): Int = R.id.action_gamificationFragment_to_rankingsActivity
            override fun getArguments(): Bundle = Bundle().apply {
                putParcelable("ranking_center", center)
                putParcelable("ranking_platform", platform)
                putBoolean("ranking_type_global", isGlobal)
            }
        }

    /** The points' details, of all time or of this month. */
    fun actionToPoints(isGlobal: Boolean): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.action_gamificationFragment_to_scoreDetailsActivity
        // This key is upper case, unlike the other keys, and it must match exactly the name the
        // score details screen reads.
        override fun getArguments(): Bundle = Bundle().apply { putBoolean("SCORE_DETAILS_IS_GLOBAL", isGlobal) }
    }
}
