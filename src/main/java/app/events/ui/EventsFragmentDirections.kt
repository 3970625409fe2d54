/*
 * Builds the navigation action from the events screen to the search result screen, with its
 * arguments packed into a Bundle. The companion factory is the only way to get an instance,
 * because both the outer constructor and the action class are private. Each getArguments call
 * builds a new Bundle from the stored values.
 */
package app.events.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import java.io.Serializable

class EventsFragmentDirections private constructor() {
  /**
   * preferenceId defaults to the four-letter text "null", not to a null reference, so that text is
   * what lands in the Bundle.
   */
  private data class ActionEventsFragmentToSearchResultFragment(
    val searchValueSubject: String?,
    val searchValueType: String?,
    val searchValueListas: SearchResultUi?,
    val searchValueRecordsId: String?,
    val preferenceId: String = "null",
    val isOnlyLE: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = es.velvitro.eleo.R.id.action_eventsFragment_to_searchResultFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("preference_id", this.preferenceId)
        result.putBoolean("is_only_LE", this.isOnlyLE)
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        // The type check runs at runtime on every call. Parcelable is tried first, a null value is
        // stored as null, and a type that is neither Parcelable nor Serializable makes
        // getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putSerializable("search_value_listas", this.searchValueListas as Serializable?)
        } else {
          throw UnsupportedOperationException(SearchResultUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("search_value_records_id", this.searchValueRecordsId)
        return result
      }
  }

  companion object {
    fun actionToSearchResult(
      searchValueSubject: String?,
      searchValueType: String?,
      searchValueListas: SearchResultUi?,
      searchValueRecordsId: String?,
      preferenceId: String = "null",
      isOnlyLE: Boolean = false,
    ): NavDirections = ActionEventsFragmentToSearchResultFragment(searchValueSubject, searchValueType,
        searchValueListas, searchValueRecordsId, preferenceId, isOnlyLE)
  }
}
