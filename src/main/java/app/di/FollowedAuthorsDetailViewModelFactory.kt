package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import search.GetEmptySearch
import kotlin.jvm.internal.Reflection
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
            scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java), null, null),
            scope.get(Reflection.getOrCreateKotlinClass(ApiService::class.java), null, null),
            scope.get(Reflection.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null),
            scope.get(Reflection.getOrCreateKotlinClass(GetEmptySearch::class.java), null, null)
        )
    }
}
