/*
 * Builds an OnboardingViewModel for Koin from six scope lookups, each resolving the type of the
 * constructor parameter in that position, so every such type needs a registered definition or the
 * lookup throws.
 */
package app.di

import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingViewModelDefinition : Function2<Scope, ParametersHolder, OnboardingViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OnboardingViewModel = OnboardingViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
