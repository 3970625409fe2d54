package io.audioengine.mobile

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factory definitions build a new instance on every resolution, while single definitions keep one
 * instance per Koin container.
 */
val playbackModule: Module = module {
    // A null result from getSystemService makes this non-null cast throw.
    factory<AudioManager> { androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    factory<PowerManager> { androidContext().getSystemService(Context.POWER_SERVICE) as PowerManager }
    // Being a factory, each consumer resolving a bus gets its own separate instance.
    factory<PlayerEventBus> { PlayerEventBus() }
    factory<RequestBus> { RequestBus() }
    factory<PlayerStateBus> { PlayerStateBus() }

    // The AudioEngineConfig is passed in as a definition parameter, the rest is resolved from the scope
    single<QuanerelMediaPlayer> { params ->
        QuanerelMediaPlayer(
            params.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The caller must pass an AudioEngineConfig each time, and each request yields a new manager.
    factory<PlaybackRequestManager> { params ->
        PlaybackRequestManager(audioEngineConfig = params.get())
    }

    // Parameters only take effect on the first resolution; later lookups return that first
    // instance.
    single<PlaybackEngine> { params ->
        PlaybackEngine(audioEngineConfig = params.get())
    }
}
