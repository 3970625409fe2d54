package app.di

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI helper for MediaPlayerViewModel.
 */
internal object MediaPlayerViewModelFactory : Function2<Scope, ParametersHolder, MediaPlayerViewModel> {
    /**
     * Thirteen dependencies are resolved from p1 strictly in constructor order, with no
     * qualifiers; reordering the constructor requires reordering these lines to match. p2 is
     * ignored, so per-screen values cannot be passed in here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaPlayerViewModel {
        // All thirteen types, including MediaStrategyFactory and NetworkUtils, must be defined in
        // p1, or creation fails at the first missing one.
        return MediaPlayerViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
