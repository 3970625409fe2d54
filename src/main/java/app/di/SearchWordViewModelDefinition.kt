package app.di

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Needs only CoroutineDispatcher; a missing binding fails when this definition is invoked.
 */
val SearchWordViewModelDefinition: Function2<Scope, ParametersHolder, SearchWordViewModel> = { scope, _ ->
    SearchWordViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>()
    )
}
