package app.di

import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// RecoverPassword
val RecoverPasswordViewModelDefinition: Function2<Scope, ParametersHolder, RecoverPasswordViewModel> = {
        currentScope,
        _,
    ->
    RecoverPasswordViewModel(
        currentScope.get(),
        currentScope.get(),
    )
}
