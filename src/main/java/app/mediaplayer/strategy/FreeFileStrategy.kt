/*
 * Binds playback to FreeFileMediaPlayerService. The class inherits everything from
 * ExoPlayerStrategy and overrides only how the media3 controller is created.
 */
package app.mediaplayer.strategy

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import usecase.GetChaptersUseCase
import velvitro.reader_kotlin.ui.mediaplayer.service.FreeFileMediaPlayerService

class FreeFileStrategy(
    context: Context,
    getChaptersUseCase: GetChaptersUseCase,
    isAudio: Boolean
) : ExoPlayerStrategy(context, getChaptersUseCase, isAudio){
    /**
     * The future completes when a MediaController has connected to the session of the service
     * named in the token.
     */
    override fun buildControllerFuture(): ListenableFuture<MediaController> =
        MediaController.Builder(
            context, SessionToken(
                context,
                ComponentName(context, FreeFileMediaPlayerService::class.java)
            )
        ).buildAsync()
}
