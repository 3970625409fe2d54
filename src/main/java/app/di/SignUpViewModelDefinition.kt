package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SignUpViewModel, which needs only the session repository from the scope.
 */
internal object SignUpViewModelDefinition : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpViewModel {
        // Caller parameters are dropped, and the lookup throws if no CoroutineDispatcher is
        // registered.
        return SignUpViewModel(scope.get())
    }
}
