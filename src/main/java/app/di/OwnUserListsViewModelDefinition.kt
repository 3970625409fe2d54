package app.di

import app.coroutines.SessionRepository
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch
import usecases.CheckoutHistoryUseCase

/**
 * ViewModel definition for OwnUserListsViewModel, resolving five collaborators from the requesting
 * scope.
 */
internal object OwnUserListsViewModelDefinition :
    Function2<Scope, ParametersHolder, OwnUserListsViewModel> {
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): OwnUserListsViewModel {
        // Positional order must match the constructor: session, purchases, shelf use case, empty
        // search, checkout history. ShelfUseCase is fully qualified because the name would
        // otherwise clash; all lookups are unqualified and throw when a binding is absent.
        return OwnUserListsViewModel(
            `$this$viewModel`.get<SessionRepository>(
                SessionRepository::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<PurchaseRepository>(
                PurchaseRepository::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<shelf.ShelfUseCase>(
                shelf.ShelfUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetEmptySearch>(
                GetEmptySearch::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<CheckoutHistoryUseCase>(
                CheckoutHistoryUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
