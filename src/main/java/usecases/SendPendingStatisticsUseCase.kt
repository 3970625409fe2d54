package usecases

import app.config.StatisticsRepository
import kotlinx.coroutines.flow.Flow

/** Sends the reading statistics kept on the device that the library's server does not have yet. */
class SendPendingStatisticsUseCase(private val repository: StatisticsRepository) {
    operator fun invoke(): Flow<Boolean> = repository.sendPendingStatistics()
}
