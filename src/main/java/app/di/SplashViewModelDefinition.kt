package app.di

import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import `as`.UpdateLoginOtk
import gs.PendingDeeplinking
import os.HasRefreshToken
import os.IsPossibleAutoLogin
import sr.UpdateAllClient

/**
 * Five dependencies are resolved left to right after the main dispatcher; if any binding, such as
 * UpdateAllClient, is missing, resolution fails and no view model is built.
 */
val SplashViewModelDefinition: Function2<Scope, ParametersHolder, SplashViewModel> = { scope, _ ->
    SplashViewModel(
        uiDispatcher = Dispatchers.Main,
        isPossibleAutoLogin = scope.get<IsPossibleAutoLogin>(),
        pendingDeeplinking = scope.get<PendingDeeplinking>(),
        updateAllClient = scope.get<UpdateAllClient>(),
        updateLoginOTK = scope.get<UpdateLoginOtk>(),
        hasRefreshToken = scope.get<HasRefreshToken>()
    )
}
