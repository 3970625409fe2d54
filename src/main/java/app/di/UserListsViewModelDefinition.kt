package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Definición para UserListsViewModel
 */
object UserListsViewModelDefinition : (Scope, ParametersHolder) -> UserListsViewModel {
    /**
     * Only CoroutineDispatcher is resolved from the scope; params is ignored, so per-call arguments
     * never reach the view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserListsViewModel {
        return UserListsViewModel(
            uiDispatcher = scope.get<CoroutineDispatcher>()
        )
    }
}
