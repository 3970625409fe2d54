package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mediaplayer.strategy.PlaybackStrategy
import playback.SplashRepository
import app.coroutines.SessionRepository
import settings.SplashSettingsUseCase
import splash.SplashUseCase
import startup.StartupRepository

/**
 * Six dependencies are resolved left to right; if any binding, such as PlaybackStrategy, is
 * missing, resolution fails and no view model is built.
 */
val SplashViewModelDefinition: Function2<Scope, ParametersHolder, SplashViewModel> = { scope, _ ->
    SplashViewModel(
        sessionRepository = scope.get<SessionRepository>(),
        splashRepository = scope.get<SplashRepository>(),
        splashUseCase = scope.get<SplashUseCase>(),
        splashSettingsUseCase = scope.get<SplashSettingsUseCase>(),
        startupRepository = scope.get<StartupRepository>(),
        playbackStrategy = scope.get<PlaybackStrategy>()
    )
}
