package velvitro.reader_kotlin.ui.gamification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import usecases.GetConfigurationUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The rankings screen: whether the library shows the centre's table beside the platform's. */
class RankingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    getConfigurationUseCase: GetConfigurationUseCase,
) : ScopedViewModel(uiDispatcher) {

    val isCenterVisible: Boolean =
        getConfigurationUseCase.execute()?.gamification?.rankingScope.let { it != null && it != "PLATFORM" }
}
