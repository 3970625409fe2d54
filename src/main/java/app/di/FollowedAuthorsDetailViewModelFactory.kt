package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import search.GetEmptySearch
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library.repository.ApiService

/**
 * DI helper for FollowedAuthorsDetailViewModel.
 */
internal object FollowedAuthorsDetailViewModelFactory : Function2<Scope, ParametersHolder, FollowedAuthorsDetailViewModel> {
    /**
     * Four dependencies are resolved from the scope in constructor order: the dispatcher, the API service,
     * the member's id and the empty search. The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowedAuthorsDetailViewModel {
        // Each lookup throws if its type, including GetEmptySearch, is not defined in the scope.
        return FollowedAuthorsDetailViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<ApiService>(),
            scope.get<PurchaseRepository>(),
            scope.get<GetEmptySearch>()
        )
    }
}
