package app.di

import analytics.AnalyticsTracker
import app.coroutines.SessionRepository
import app.mediaplayer.AudioPlayerUseCase
import app.mediaplayer.ChapterUseCase
import app.mediaplayer.PlaybackRepository
import tn.ProgressRepository
import app.mediaplayer.SubtitleUseCase
import app.mediaplayer.TrackUseCase
import app.mediaplayer.VideoPlayerUseCase
import app.mediaplayer.strategy.MediaStrategyFactory
import network.NetworkUtils
import app.timer.ReadingTimerUseCase
import app.usecases.main.NavigationUseCase
import kotlin.jvm.internal.Reflection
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
            p1.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(PlaybackRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(ProgressRepository::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(AudioPlayerUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(VideoPlayerUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(MediaStrategyFactory::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(SubtitleUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(TrackUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(NetworkUtils::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(ReadingTimerUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(NavigationUseCase::class.java), null, null),
            p1.get(Reflection.getOrCreateKotlinClass(ChapterUseCase::class.java), null, null)
        )
    }
}
