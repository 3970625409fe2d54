package app.di

import app.coroutines.SessionRepository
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
     * Four dependencies are resolved from p1 in constructor order: the dispatcher, the API service,
     * the member's id and the empty search. p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FollowedAuthorsDetailViewModel {
        // Each lookup throws if its type, including GetEmptySearch, is not defined in p1.
        return FollowedAuthorsDetailViewModel(
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(ApiService::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(GetEmptySearch::class.java), null, null)
        )
    }
}
