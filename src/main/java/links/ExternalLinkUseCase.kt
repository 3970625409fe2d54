package links

import app.config.CheckoutsRepository
import events.ReadingEvent

/**
 * The time a member spent on a resource opened as an external link (ExternalLinkActivity), sent to
 * the library's statistics as a reading session of that resource.
 */
class ExternalLinkUseCase(private val checkoutsRepository: CheckoutsRepository) {

    suspend fun postStatistics(userId: String, resourceId: String, startTime: Long, endTime: Long, source: String): Boolean =
        checkoutsRepository.sendEvent(
            ReadingEvent(
                id = "$resourceId-$startTime",
                recordId = resourceId,
                mediaId = resourceId,
                userId = userId,
                startTime = startTime,
                duration = endTime - startTime,
                position = source,
                isAudio = false,
                isVideo = false,
            )
        )
}
