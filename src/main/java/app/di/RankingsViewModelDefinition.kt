package app.di

import usecases.GetConfigurationUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Definición para RankingsViewModel
 */
object RankingsViewModelDefinition : (Scope, ParametersHolder) -> RankingsViewModel {
    /**
     * Needs CoroutineDispatcher and GetConfigurationUseCase; Koin's get throws if either has no
     * definition in this scope, so nothing is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RankingsViewModel {
        return RankingsViewModel(
            uiDispatcher = scope.get<CoroutineDispatcher>(),
            getConfigurationUseCase = scope.get<GetConfigurationUseCase>()
        )
    }
}
