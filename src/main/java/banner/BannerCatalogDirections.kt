/*
 * Builds the navigation directions out of the catalogue screen. Each public factory in the
 * companion wraps its arguments in a private data class: the action id chooses the destination,
 * and the bundle carries the arguments under fixed keys. The private constructor leaves the
 * companion as the only way to get directions. Because they are data classes, two directions made
 * from equal arguments compare equal.
 */
package banner

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R

/** The ways out of the catalogue's home: a user list, a carousel's whole list, a record. */
class BannerCatalogDirections private constructor() {

    private data class ActionItem(val itemId: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_userListDetailFragment
        override fun getArguments(): Bundle = Bundle().apply { putInt("arg_list_id", itemId) }
    }

    private data class ActionDetail(val title: String, val id: String, val source: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogFragment_to_catalogDetailFragment
        override fun getArguments(): Bundle = Bundle().apply {
            putString("title", title)
            // The carousel's id goes under the key carousel_id, not under id.
            putString("carousel_id", id)
            putString("source", source)
        }
    }

    private data class ActionToList(
        val recordId: String,
        val recordSource: String,
        val specificRecord: String?,
        val title: String?,
        val isToolbarVisible: Boolean,
        val isFromSearch: Boolean,
    ) : NavDirections {
        // A carousel's record (its id) opens on the record's screen, as the banners' records do.
        override fun getActionId(): Int = R.id.action_catalogFragment_to_record_nav_graph
        override fun getArguments(): Bundle = Bundle().apply {
            // The record id is passed on as the string it already is, while the search results'
            // direction turns an Int into text under the same key.
            putString("bundle_record_id", recordId)
            putString("bundle_register_visit", recordSource)
            // specificRecord and title may be null; a null string is still put, so the key is
            // present with no value.
            putString("specific_record", specificRecord)
            putString("title", title)
            putBoolean("is_toolbar_visible", isToolbarVisible)
            putBoolean("is_from_search", isFromSearch)
        }
    }

    companion object {
        fun actionItem(itemId: Int): NavDirections = ActionItem(itemId)

        fun actionDetail(title: String, id: String, source: String): NavDirections = ActionDetail(title, id, source)

        fun actionToList(
            recordId: String,
            recordSource: String,
            specificRecord: String?,
            title: String?,
            isToolbarVisible: Boolean,
            isFromSearch: Boolean,
        ): NavDirections = ActionToList(recordId, recordSource, specificRecord, title, isToolbarVisible, isFromSearch)
    }
}
