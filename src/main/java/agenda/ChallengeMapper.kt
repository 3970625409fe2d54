/*
 * Sends the set-reminder call inside a cold flow: nothing goes to the service until collection,
 * and Unit is emitted once the call returns.
 */
package agenda

import app.config.HttpClientService
import calendar.Event
import calendar.ReminderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sets a reminder [type] before [event]. */
class ChallengeMapper(private val service: HttpClientService) {
    operator fun invoke(event: Event, type: ReminderType): Flow<Unit> = flow {
        service.setReminder(event, type)
        emit(Unit)
    }
}
