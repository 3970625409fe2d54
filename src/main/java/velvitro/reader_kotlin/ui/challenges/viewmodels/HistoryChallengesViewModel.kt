/*
 * Pages through challenge history for a list screen and pushes each batch into an injected
 * adapter, while publishing a StateUI through a StateFlow. loadHistoryChallenges is the entry
 * point: a reset goes back to page 1 and stores the view type, and the adapter's move listener
 * moves to the next page while loadMore holds. The stored type picks one of three loaders, and
 * each sets Loading on start and an error state on failure. Each one hands its lists to
 * collectLoadChallenges, which replaces or appends items and decides whether more pages remain.
 * initScope in init and destroyScope in onCleared bracket the coroutines these loaders launch.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenges.list.ChallengeListAdapter
import challenges.ChallengeHistoryItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecases.ChallengeHistoryUseCase
import usecases.HistoryChallengeRepository
import usecases.HistoryChallengeUseCase

class HistoryChallengesViewModel(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val loadAllHistoryChallenges: HistoryChallengeUseCase,
    private val loadOwnHistoryChallenges: ChallengeHistoryUseCase,
    private val loadAdminHistoryChallenges: HistoryChallengeRepository,
) : ScopedViewModel(coroutineDispatcher) {

    sealed class StateUI {
        object Loading : StateUI()
        data class Success(
            val isEmpty: Boolean,
        ): StateUI()
        object GenericError : StateUI()
        object ConnectionError : StateUI()
    }

    sealed class TypeView {
        object Empty : TypeView()
        object All : TypeView()
        object Own : TypeView()
        object Admin : TypeView()
    }

    private val _viewState: MutableStateFlow<StateUI> = MutableStateFlow(StateUI.Loading)
    val viewState: StateFlow<StateUI> get() = _viewState

    /**
     * Only a reset call changes this, so paging calls keep loading the same source.
     */
    private var typeView: TypeView = TypeView.All
    private var page = 1
    /**
     * Gates the adapter's move listener and is recomputed from every batch size.
     */
    private var loadMore = true
    private val limitItemsPerPage = PaginationRecyclerView.ITEMS_PER_PAGE

    val adapter: ChallengeListAdapter by inject { parametersOf(ChallengeListAdapter.ViewMode.ITEM_MODE_NORMAL) }

    init {
        initScope()
        // The listener's arguments are ignored, and each call moves to the next page without a
        // reset, so the stored typeView is reused.
        adapter.setOnItemMoveListener { _, _ ->
            if (loadMore) {
                ++page
                loadHistoryChallenges(false)
            }
        }
    }

    internal fun collectLoadChallenges(list: List<ChallengeHistoryItem>) {
        // Page 1 replaces everything so a reset drops older pages, and later pages append.
        if (page == 1) {
            adapter.replaceItems(list.map { challengeHistory ->
                challengeHistory.toUi()
            })
        } else {
            adapter.addItems(list.map { challengeHistory ->
                challengeHistory.toUi()
            })
        }
        // isEmpty reflects the whole adapter, not just this batch, so an empty later page still
        // reports a non-empty list.
        _viewState.value = StateUI.Success(adapter.itemCount == 0)
        // More pages are expected only when the batch is exactly full: if the limit were 20, a
        // batch of 20 keeps paging and a batch of 13 stops it.
        loadMore = !(limitItemsPerPage != list.size)
    }

    private fun loadAdminHistoryChallenges() {
        launch(coroutineDispatcher) {
            loadAdminHistoryChallenges.load(
                page,
                limitItemsPerPage
            ).onStart {
                _viewState.value = StateUI.Loading
            }.catch {
                // A failure with connectivity present is a generic error, and one without it is a
                // connection error.
                _viewState.value =
                    if (isConnectionAvailable()) StateUI.GenericError else StateUI.ConnectionError
            }.collect {
                collectLoadChallenges(it)
            }
        }
    }

    private fun loadAllHistoryChallenges() {
        launch(coroutineDispatcher) {
            loadAllHistoryChallenges.load(
                page,
                limitItemsPerPage
            ).onStart {
                _viewState.value = StateUI.Loading
            }.catch {
                _viewState.value =
                    if (isConnectionAvailable()) StateUI.GenericError else StateUI.ConnectionError
            }.collect {
                collectLoadChallenges(it)
            }
        }
    }

    private fun loadOwnHistoryChallenges() {
        launch(coroutineDispatcher) {
            loadOwnHistoryChallenges.load(
                page,
                limitItemsPerPage
            ).onStart {
                _viewState.value = StateUI.Loading
            }.catch {
                _viewState.value =
                    if (isConnectionAvailable()) StateUI.GenericError else StateUI.ConnectionError
            }.collect {
                collectLoadChallenges(it)
            }
        }
    }

    /**
     * With reset false, both the page and the stored type stay as they were, and the typeView
     * argument, including its default, is ignored.
     */
    fun loadHistoryChallenges(reset: Boolean, typeView: TypeView = TypeView.All) {
        if (reset) {
             page = 1
             this.typeView = typeView
        }
        when (this.typeView) {
            TypeView.All -> {
                loadAllHistoryChallenges()
            }
            TypeView.Admin -> {
                loadAdminHistoryChallenges()
            }
            TypeView.Own -> {
                loadOwnHistoryChallenges()
            }
            // No request is made, and the list is cleared and reported as an empty success.
            TypeView.Empty -> {
                _viewState.value = StateUI.Success(true)
                adapter.replaceItems(emptyList())
            }
        }
    }

    override fun onCleared() {
        // The scope is torn down first so no launched loader outlives the ViewModel.
        destroyScope()
        super.onCleared()
    }
}
