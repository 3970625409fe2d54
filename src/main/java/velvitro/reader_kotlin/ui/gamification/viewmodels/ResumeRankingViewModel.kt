/*
 * Fetches every ranking table at once from the repository, keyed by name. It turns them into the
 * tab's summary and into four RankingUI tables that the rankings screen reads afterwards. Only the
 * platform month and all-time tables feed the member's position, score and member count. The state
 * goes to Visible, or to Empty when neither platform table exists, or to Error when the fetch or a
 * conversion throws.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import app.datasource.RankingValue
import app.ranking.RankingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.gamification.model.RankingUI

/**
 * The rankings tab: the member's place, points and the number of members ranked, this month and of
 * all time (the platform's tables), and the four tables for the rankings screen.
 */
class ResumeRankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val rankingRepository: RankingRepository,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        object Visible : ViewState()
        object Empty : ViewState()
        object Error : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    private val _monthPositionMe = MutableLiveData<Int>()
    val monthPositionMe: LiveData<Int> = _monthPositionMe
    private val _monthScore = MutableLiveData<Int>()
    val monthScore: LiveData<Int> = _monthScore
    private val _monthTotalUsers = MutableLiveData<Int>()
    val monthTotalUsers: LiveData<Int> = _monthTotalUsers
    private val _generalPositionMe = MutableLiveData<Int>()
    val generalPositionMe: LiveData<Int> = _generalPositionMe
    private val _generalScore = MutableLiveData<Int>()
    val generalScore: LiveData<Int> = _generalScore
    private val _generalTotalUsers = MutableLiveData<Int>()
    val generalTotalUsers: LiveData<Int> = _generalTotalUsers

    /**
     * These hold empty tables until a load succeeds, so reading them early gives empty lists and
     * never null.
     */
    var monthRankingCenter = RankingUI(emptyList())
        private set
    var monthRankingPlatform = RankingUI(emptyList())
        private set
    var globalRankingCenter = RankingUI(emptyList())
        private set
    var globalRankingPlatform = RankingUI(emptyList())
        private set

    fun loadResumeRanking() {
        _viewState.value = ViewState.Loading
        launch {
            try {
                val ranking = rankingRepository.getRanking()
                val me = rankingRepository.userId
                val month = ranking["platformMonth"]
                val global = ranking["platformAllTime"]
                // The four tables are set before the emptiness check. Even on Empty, the screen
                // gets the centre tables that exist, and missing tables become empty ones.
                monthRankingPlatform = month.toUi(me)
                monthRankingCenter = ranking["centerMonth"].toUi(me)
                globalRankingPlatform = global.toUi(me)
                globalRankingCenter = ranking["centerAllTime"].toUi(me)
                if (month == null && global == null) {
                    _viewState.value = ViewState.Empty
                    return@launch
                }
                // A missing table leaves its LiveData at its previous value, which is unset on the
                // first load.
                month?.let { show(it, me, _monthPositionMe, _monthScore, _monthTotalUsers) }
                global?.let { show(it, me, _generalPositionMe, _generalScore, _generalTotalUsers) }
                _viewState.value = ViewState.Visible
            } catch (e: Exception) {
                _viewState.value = ViewState.Error
            }
        }
    }

    private fun show(
        table: RankingValue,
        me: String,
        position: MutableLiveData<Int>,
        score: MutableLiveData<Int>,
        totalUsers: MutableLiveData<Int>,
    ) {
        // When the member is absent from the table, position and score keep their previous values;
        // only the member count is always updated.
        table.positions.firstOrNull { it.user == me }?.let {
            position.value = it.position
            score.value = it.score
        }
        totalUsers.value = table.totalUsers
    }

    /**
     * A row's name comes from the table's usersMap when it maps the user id, else the id itself;
     * isMe compares ids, not names.
     */
    private fun RankingValue?.toUi(me: String): RankingUI =
        RankingUI(this?.positions.orEmpty().map { RankingUI.Item(this?.usersMap?.get(it.user) ?: it.user, it.position, it.score, it.user == me) })
}
