package app.di

import app.authors.AuthorsUseCase
import app.authors.FollowAuthorUseCase
import app.authors.UnfollowAuthorUseCase
import app.coroutines.SessionRepository
import usecases.PurchaseRepository
import search.GetEmptySearch
import kotlin.jvm.internal.Reflection
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for JalroDexDetailViewModel.
 */
internal object JalroDexDetailViewModelFactory : Function2<Scope, ParametersHolder, JalroDexDetailViewModel> {
    /**
     * Six dependencies are resolved from p1 in constructor order. The follow and unfollow use
     * cases are distinct types, so they cannot be swapped without a compile error. p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): JalroDexDetailViewModel {
        // Each lookup throws if its type, including GetEmptySearch, is not defined in p1.
        return JalroDexDetailViewModel(
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(AuthorsUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(FollowAuthorUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(UnfollowAuthorUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(GetEmptySearch::class.java), null, null)
        )
    }
}
