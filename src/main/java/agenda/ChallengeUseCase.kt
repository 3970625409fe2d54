package agenda

import app.config.HttpClientService
import calendar.EventDay

/** Keeps the events on the member's calendar as seen, so today's count leaves them out. */
class ChallengeUseCase(private val challengeService: HttpClientService) {
    fun save(days: List<EventDay>) = challengeService.setSeen(days.flatMap { it.events })
}
