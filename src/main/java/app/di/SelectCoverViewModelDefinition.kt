package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ViewModel definition: each request builds a new SelectCoverViewModel.
 */
internal object SelectCoverViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectCoverViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SelectCoverViewModel {
        // The view model takes nothing; parameters given at injection are never used.
        return SelectCoverViewModel()
    }
}
