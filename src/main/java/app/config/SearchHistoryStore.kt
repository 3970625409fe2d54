package app.config

import android.content.SharedPreferences
import history.SearchHistoryItem
import org.json.JSONArray

/**
 * The member's recent searches, kept on the device: the queries in order, newest first, as the
 * search presenter last saved them.
 */
class SearchHistoryStore(private val preferences: SharedPreferences) {

    fun getAll(): MutableList<SearchHistoryItem> {
        val items = mutableListOf<SearchHistoryItem>()
        val array = JSONArray(preferences.getString(KEY_QUERIES, "[]"))
        for (i in 0 until array.length()) {
            items.add(SearchHistoryItem(array.optString(i)))
        }
        return items
    }

    fun save(items: List<SearchHistoryItem>) {
        val array = JSONArray()
        items.forEach { array.put(it.query) }
        preferences.edit().putString(KEY_QUERIES, array.toString()).apply()
    }

    fun remove(item: SearchHistoryItem) {
        save(getAll().filter { it != item })
    }

    fun clear() {
        preferences.edit().remove(KEY_QUERIES).apply()
    }

    private companion object {
        const val KEY_QUERIES = "queries"
    }
}
