/*
 * Removes the event's reminder through the service when the flow is collected, then emits Unit
 * once.
 */
package agenda

import app.config.HttpClientService
import calendar.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Removes the reminder of [event]. */
class RemoveEventReminder(private val service: HttpClientService) {
    operator fun invoke(event: Event): Flow<Unit> = flow {
        service.removeReminder(event)
        emit(Unit)
    }
}
