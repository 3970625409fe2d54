package app.di

import android.content.Context
import android.media.AudioManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definición single. */
internal val AudioManagerDefinition: Scope.(ParametersHolder) -> AudioManager = {
    (androidApplication().baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
}
