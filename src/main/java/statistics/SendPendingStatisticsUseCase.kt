package statistics

import app.config.StatisticsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Sends the reading sessions kept on the device to the library's statistics; [force] sends them
 * now (a player that stopped playing), otherwise they wait for the next session's send.
 */
class SendPendingStatisticsUseCase(private val repository: StatisticsRepository) {
    fun execute(force: Boolean): Flow<Boolean> =
        if (force) repository.sendPendingStatistics() else emptyFlow()
}
