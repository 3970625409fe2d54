package app.di

import app.coroutines.SessionRepository
import usecases.PurchaseRepository
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.GetEmptySearch
import usecases.CheckoutHistoryUseCase
import usecases.UserCheckoutsUseCase

/**
 * ViewModel definition for FavoritesViewModel, resolving five collaborators from the requesting
 * scope.
 */
internal object FavoritesViewModelDefinition :
    Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): FavoritesViewModel {
        // Order here differs from OwnUserListsViewModel: session, checkout history, purchases,
        // user checkouts, empty search. It must mirror the FavoritesViewModel constructor; every
        // dependency must be bound in or above this scope.
        return FavoritesViewModel(
            `$this$viewModel`.get<SessionRepository>(
                SessionRepository::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<CheckoutHistoryUseCase>(
                CheckoutHistoryUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<PurchaseRepository>(
                PurchaseRepository::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<UserCheckoutsUseCase>(
                UserCheckoutsUseCase::class,
                qualifier = null,
                parameters = null
            ),
            `$this$viewModel`.get<GetEmptySearch>(
                GetEmptySearch::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
