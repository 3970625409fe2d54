package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rss.GetRssItemsUseCase

/**
 * Needs GetRssItemsUseCase resolvable here (scoped with the activity); argument order follows the
 * constructor.
 */
internal val recordRssDetailViewModelDefinition: Scope.(ParametersHolder) -> RecordRssDetailViewModel =
    {
        RecordRssDetailViewModel(
            get<CoroutineDispatcher>(),
            get<GetRssItemsUseCase>(),
        )
    }
