/*
 * Builds an ExternalLinkViewModel from a CoroutineDispatcher, the ExternalLinkUseCase and a
 * PurchaseRepository, all resolved from the requesting scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import usecases.PurchaseRepository
import links.ExternalLinkUseCase
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkViewModelDefinition :
    Function2<Scope, ParametersHolder, ExternalLinkViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExternalLinkViewModel {
        // Positional, in constructor order; any unbound type makes this throw.
        return ExternalLinkViewModel(
            scope.get<CoroutineDispatcher>(),
            scope.get<ExternalLinkUseCase>(),
            scope.get<PurchaseRepository>()
        )
    }
}
