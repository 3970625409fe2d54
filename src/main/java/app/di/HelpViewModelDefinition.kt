package app.di

import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelDefinition : Function2<Scope, ParametersHolder, HelpViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HelpViewModel {
        // Each get() resolves by the parameter type at its position, so reordering the constructor
        // needs no change here.
        return HelpViewModel(p1.get(), p1.get())
    }
}
