package app.config

import app.library.repository.ApiService
import app.library.repository.SessionStore
import events.ReadingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.ReadingStatistic
import statistics.RankingNavigationDirections
import java.util.concurrent.ConcurrentHashMap

/**
 * The statistics of the member's sessions with titles: each session's latest state is kept here
 * until the library's server has it; sending posts every kept session and forgets those the
 * server took. It also reads the member's statistics from the server.
 */
class StatisticsRepository(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    /** Sessions not yet sent, by loan and opening time. */
    private val pending = ConcurrentHashMap<String, RankingNavigationDirections>()

    /** Keeps [statistics] as the latest state of its session. */
    fun saveStatistics(statistics: RankingNavigationDirections) {
        pending[key(statistics)] = statistics
    }

    /** Keeps [statistics], then sends every kept session; emits whether all of them were sent. */
    fun sendStatistics(statistics: RankingNavigationDirections): Flow<Boolean> = flow {
        saveStatistics(statistics)
        emit(sendKept())
    }

    /** Sends every kept session; emits whether all of them were sent. */
    fun sendPendingStatistics(): Flow<Boolean> = flow {
        emit(sendKept())
    }

    private suspend fun sendKept(): Boolean {
        var allSent = true
        for ((key, session) in pending) {
            if (api.sendEvent(session.toReadingEvent(key))) pending.remove(key, session) else allSent = false
        }
        return allSent
    }

    /** The member's statistics, one per content format, as the library's statistics service sums them. */
    fun getStatistics(): Flow<List<ReadingStatistic>> = flow {
        val user = sessionStore.getUserId()
        emit(listOf(api.getEbookStatistics(user), api.getAudioStatistics(user), api.getVideoStatistics(user), api.getScormStatistics(user)))
    }.flowOn(Dispatchers.IO)

    private fun key(statistics: RankingNavigationDirections): String =
        "${statistics.loanId}_${statistics.dateOpenStored}"

    private fun RankingNavigationDirections.toReadingEvent(key: String): ReadingEvent = ReadingEvent(
        key,
        recordId,
        loanId,
        sessionStore.getUserId(),
        dateOpenStored,
        dateCloseStored - dateOpenStored,
        lastChapterRead,
        isAudio,
        isVideo,
    )
}
