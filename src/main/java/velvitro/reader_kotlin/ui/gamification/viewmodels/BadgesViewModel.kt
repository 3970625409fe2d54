/*
 * Loads the member's badges through the use case and groups them by their category string. It
 * builds one group view model per category and gives them to the adapter. The state goes to
 * Loading first, then to Empty or Loaded. A failed load counts as no badges, so it clears the
 * adapter and shows Empty.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import badges.BadgesAdapter
import badges.GetBadgesUseCase
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The member's badges from the server, grouped by category in the order the server lists them. */
class BadgesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val badgesUseCase: GetBadgesUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Empty : UiState()
        object Loaded : UiState()
    }

    val adapter = BadgesAdapter()

    private val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> = _state

    fun loadBadges() {
        _state.value = UiState.Loading
        launch {
            val badges = try {
                badgesUseCase.execute()
            } catch (e: Exception) {
                emptyList()
            }
            // groupBy keeps categories in the order their first badge arrives, and the badges
            // inside each group in server order.
            adapter.items = badges.groupBy { it.category }.map { (category, inCategory) ->
                ItemBadgeGroupViewModel(titleOf(category), inCategory.map { ItemBadgeViewModel(it) })
            }
            _state.value = if (badges.isEmpty()) UiState.Empty else UiState.Loaded
        }
    }

    /**
     * Any category besides the three named ones, unknown ones included, takes the points title.
     */
    @StringRes
    private fun titleOf(category: String): Int = when (category) {
        "checkouts" -> R.string.GAMIFICATION_BADGES_CATEGORY_CHECKOUTS
        "favorites" -> R.string.GAMIFICATION_BADGES_CATEGORY_FAVORITES
        "lists" -> R.string.GAMIFICATION_BADGES_CATEGORY_LISTS
        else -> R.string.GAMIFICATION_BADGES_CATEGORY_POINTS
    }
}
