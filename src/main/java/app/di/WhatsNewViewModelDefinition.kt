package app.di

import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// WhatsNew
val WhatsNewViewModelDefinition: Function2<Scope, ParametersHolder, WhatsNewViewModel> = {
        currentScope,
        _,
    ->
    WhatsNewViewModel(
        uiDispatcher = currentScope.get(),
        whatsNewUseCase = currentScope.get(),
    )
}
