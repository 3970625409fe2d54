/*
 * Returns a fresh HoldsViewModel for Koin; both arguments come from scope.get(), each typed by the
 * constructor parameter it fills.
 */
package app.di

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HoldsViewModelDefinition : Function2<Scope, ParametersHolder, HoldsViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): HoldsViewModel = HoldsViewModel(
        scope.get(),
        scope.get(),
    )
}
