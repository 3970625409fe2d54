package app.di

import app.coroutines.SessionRepository
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ViewModel definition: each request resolves the SessionRepository from the scope and passes it
 * to a SelectCoverViewModel.
 */
internal object SelectCoverViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectCoverViewModel> {
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): SelectCoverViewModel {
        // Only dependency is SessionRepository; parameters given at injection are never used.
        return SelectCoverViewModel(
            `$this$viewModel`.get<SessionRepository>(
                SessionRepository::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
