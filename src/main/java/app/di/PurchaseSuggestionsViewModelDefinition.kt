package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library.repository.ApiService
import usecases.PurchaseRepository

/**
 * Koin definition for PurchaseSuggestionsViewModel that combines session state, the suggestions
 * use case and two repositories.
 */
internal object PurchaseSuggestionsViewModelDefinition : Function2<Scope, ParametersHolder, PurchaseSuggestionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseSuggestionsViewModel {
        // Each lookup throws if its type has no definition, so all three must be registered before
        // the view model is first requested.
        return PurchaseSuggestionsViewModel(scope.get<CoroutineDispatcher>(), scope.get<PurchaseRepository>(), scope.get<ApiService>())
    }
}
