package velvitro.reader_kotlin.ui.gamification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import app.usecases.main.RankingUseCase
import ranking.ItemAdapter
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.gamification.model.RankingUI

/** One page of the rankings screen: the rows of the table it was given. */
class RankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val rankingUseCase: RankingUseCase,
    private val purchaseRepository: PurchaseRepository,
) : ScopedViewModel(uiDispatcher) {

    val adapter = ItemAdapter()

    fun setRanking(ranking: RankingUI) {
        adapter.setItems(ranking.items.map { RankingItemViewModel(it) })
    }
}
