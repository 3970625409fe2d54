package player

import app.mediaplayer.strategy.PlayerFactory

/** Whether one of the app's players is playing a title now. */
class GetPlayerIsRunningUseCase(private val playerFactory: PlayerFactory) {
    operator fun invoke(): Boolean = playerFactory.findRunningPlayer()?.isPlaying() == true
}
