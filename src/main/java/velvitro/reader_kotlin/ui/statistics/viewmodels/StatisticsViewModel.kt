package velvitro.reader_kotlin.ui.statistics.viewmodels

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import features.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.ContentFormat
import model.ReadingStatistic
import models.CustomerType
import usecases.GetConfigurationUseCase
import usecases.statistics.GetStatistics
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The member's reading statistics screen: loads the statistics (one per content format used) and
 * holds what its share card shows.
 */
class StatisticsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getStatistics: GetStatistics,
    private val featureFlags: FeatureFlags,
    private val getConfigurationUseCase: GetConfigurationUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class StateUi {
        object Idle : StateUi()
        object Loading : StateUi()
        data class Content(val items: List<ReadingStatistic>) : StateUi()
    }

    private val _viewState = MutableStateFlow<StateUi>(StateUi.Idle)
    val viewState: StateFlow<StateUi> = _viewState.asStateFlow()

    /** The statistics last loaded. */
    private var statistics: List<ReadingStatistic> = emptyList()

    /** A failed load goes back to Idle, which only hides the loading view. */
    fun loadData() {
        launch(uiDispatcher) {
            getStatistics()
                .onStart { _viewState.value = StateUi.Loading }
                .catch { _viewState.value = StateUi.Idle }
                .collect {
                    statistics = it
                    _viewState.value = StateUi.Content(it)
                }
        }
    }

    fun isCorporate(): Boolean? =
        getConfigurationUseCase.execute()?.customer?.type?.let { it == CustomerType.CORPORATE.toString() }

    fun isAccessibilityActive(): Boolean = featureFlags.isAccessibilityEnabled()

    /** What the share sends with the card: the title used last (on the latest-use page) or the titles used in all. */
    fun getSharedMessage(position: Int, format: ContentFormat?): String {
        val shown = statistics.filter { format == null || it.contentFormat == format }
        return if (position == 0) shown.maxByOrNull { it.endDate }?.title.orEmpty()
        else shown.sumOf { it.totalReads }.toString()
    }

    fun getPercentageOrTitles(): Int = statistics.sumOf { it.totalReads }.toInt()

    fun getTotalTime(): Long = statistics.sumOf { it.totalTimeRead }

    /** The title of the format used last, for the share card; the statistics carry no cover image. */
    fun getCoverDrawable(format: ContentFormat): StatisticCover? =
        statistics.firstOrNull { it.contentFormat == format }?.let { StatisticCover(it.title, null) }

    class StatisticCover(private val title: String, private val image: Drawable?) {
        fun title(): String = title
        fun hasImage(): Boolean = image != null
        fun drawable(): Drawable? = image
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
