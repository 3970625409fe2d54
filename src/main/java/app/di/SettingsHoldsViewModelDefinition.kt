package app.di

import domain.ExpirationRepository
import app.usecases.HoldsUseCase
import domain.LanguageUseCase
import usecases.PurchaseRepository
import app.databinding.Whitelabel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coroutines.SessionRepository

/**
 * Definición para SettingsHoldsViewModel
 */
object SettingsHoldsViewModelDefinition : (Scope, ParametersHolder) -> SettingsHoldsViewModel {
    /**
     * Six collaborators come from the scope; LanguageUseCase goes in as getLanguageUseCase and
     * ExpirationRepository as instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsHoldsViewModel {
        // Named arguments keep each type on its own parameter even if the constructor order
        // changes.
        return SettingsHoldsViewModel(
            sessionRepository = scope.get<SessionRepository>(),
            holdsUseCase = scope.get<HoldsUseCase>(),
            getLanguageUseCase = scope.get<LanguageUseCase>(),
            instance = scope.get<ExpirationRepository>(),
            whiteLabel = scope.get<Whitelabel>(),
            purchaseRepository = scope.get<PurchaseRepository>()
        )
    }
}
