package history

import app.library.repository.ApiService

/** The member's reading time per day since a date, for the titles named. */
class GetConsumptionTimeUseCase(private val remoteDataSource: ApiService) {

    suspend operator fun invoke(ids: List<String>, date: Long): HashMap<String, Long> =
        remoteDataSource.getConsumptionTime(ids, date)
}
