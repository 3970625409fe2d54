package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Definición para UserListsViewModel
 */
object UserListsViewModelDefinition : (Scope, ParametersHolder) -> UserListsViewModel {
    /**
     * Only SessionRepository is resolved from the scope; params is ignored, so per-call arguments
     * never reach the view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserListsViewModel {
        return UserListsViewModel(
            sessionRepository = scope.get<SessionRepository>()
        )
    }
}
