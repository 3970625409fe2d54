package app.di

import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

/**
 * Five dependencies are resolved left to right after the main dispatcher; if any binding, such as
 * UpdateAllClient, is missing, resolution fails and no view model is built.
 */
val SplashViewModelDefinition: Function2<Scope, ParametersHolder, SplashViewModel> = { scope, _ ->
    SplashViewModel(
        Dispatchers.Main,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
