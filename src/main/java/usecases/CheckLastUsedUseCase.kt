package usecases

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The position (milliseconds) the server keeps for the media [playerId] when it was saved after
 * [lastUsedDate] (elsewhere, or later than the position the player opened at) and in the chapter
 * [chapter]; null when the player's own position stands.
 */
class CheckLastUsedUseCase(private val repository: CheckoutsRepository) {
    fun execute(playerId: String, lastUsedDate: Long, chapter: Int, progress: Long): Flow<Long?> =
        repository.getReadingProgress(playerId).map { saved ->
            val seconds = saved?.position?.toLongOrNull()
            if (saved == null || seconds == null || saved.timestamp <= lastUsedDate ||
                saved.chapter.toIntOrNull() != chapter || seconds * 1000 == progress) null
            else seconds * 1000
        }
}
