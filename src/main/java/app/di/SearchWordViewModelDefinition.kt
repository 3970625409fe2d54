package app.di

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Needs only SessionRepository; a missing binding fails when this definition is invoked.
 */
val SearchWordViewModelDefinition: Function2<Scope, ParametersHolder, SearchWordViewModel> = { scope, _ ->
    SearchWordViewModel(
        sessionRepository = scope.get<SessionRepository>()
    )
}
