package app.di

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for MediaPlayerViewModel.
 */
internal object MediaPlayerViewModelFactory : Function2<Scope, ParametersHolder, MediaPlayerViewModel> {
    /**
     * Thirteen dependencies are resolved from the scope strictly in constructor order, with no
     * qualifiers; reordering the constructor requires reordering these lines to match. The parameters are
     * ignored, so per-screen values cannot be passed in here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaPlayerViewModel {
        // All thirteen types, including MediaStrategyFactory and NetworkUtils, must be defined in
        // the scope, or creation fails at the first missing one.
        return MediaPlayerViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
