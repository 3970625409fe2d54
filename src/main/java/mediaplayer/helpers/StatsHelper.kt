/*
 * Periodically records reading statistics and the last read position for the media that the
 * registered StatsProvider reports. start replaces the single-thread scheduler, then saves
 * statistics every 30 seconds and syncs the position every 10, both beginning at once. finish and
 * restart run the save, the position sync and a statistics send one extra time. Each task asks the
 * provider for a fresh StatisticsMediaInfo and does nothing when that or the provider is null.
 * Each launches its repository work in a new main-scope coroutine, so the executor thread only
 * starts the work. The provider is read at every run, so setProvider should come before start.
 */
package mediaplayer.helpers

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import domain.ReadingProgress
import app.config.CheckoutsRepository
import app.config.StatisticsRepository
import statistics.RankingNavigationDirections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class StatsHelper(
    statisticsRepository: StatisticsRepository,
    velvitroRepository: CheckoutsRepository,
) {
    data class StatisticsMediaInfo(
        val recordId: String,
        val loanId: String,
        val nubePlayerId: String,
        val position: Int,
        val percentage: Double,
        val currentChapter: Int,
        val dateOpen: Long,
        val dateClose: Long,
        val isAudio: Boolean,
    )

    interface StatsProvider {
        fun getMediaInfo(): StatisticsMediaInfo?
        fun onStatisticsUpdated()
    }
    private var provider: StatsProvider? = null
    /**
     * Replaced on each start and restart because a shut-down executor accepts no new tasks.
     */
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /** Whether tracking was started since the last finish. */
    private var started = false

    /**
     * Unlike start, this schedules nothing: the new executor stays idle and the three tasks run
     * just once from here, whatever started is.
     */
    fun restart() {
        executor.shutdown()
        executor = Executors.newSingleThreadScheduledExecutor()
        statisticsRunnable.run()
        lastPositionRunnable.run()
        statisticsSendRunnable.run()
    }

    fun setProvider(provider: StatsProvider) {
        this.provider = provider
    }

    fun start() {
        executor.shutdown()
        executor = Executors.newSingleThreadScheduledExecutor()
        started = true
        executor.scheduleAtFixedRate(statisticsRunnable, 0, 30, TimeUnit.SECONDS)
        executor.scheduleAtFixedRate(lastPositionRunnable, 0, 10, TimeUnit.SECONDS)
        provider?.onStatisticsUpdated()
    }

    /**
     * Leaves started true, so a later finish still runs the last save, sync and send for the
     * session.
     */
    fun stop() {
        executor.shutdown()
    }

    /**
     * Playback has ended: no more rounds are scheduled, and, when tracking was started since the
     * last finish, the session's statistics, last position and a send of the statistics run once
     * more on the calling thread.
     */
    fun finish() {
        executor.shutdown()
        if (!started) return
        started = false
        statisticsRunnable.run()
        lastPositionRunnable.run()
        statisticsSendRunnable.run()
    }

    private val statisticsRunnable = Runnable {
        statisticsTask(statisticsRepository)
    }

    private val statisticsSendRunnable = Runnable {
        statisticsSendTask(statisticsRepository)
    }

    private fun statisticsSendTask(statisticsRepository: StatisticsRepository) =
        MainScope().launch {
            provider?.getMediaInfo()?.run {
                // Skips media with no progress yet and records whose id contains _FREE; collect
                // runs the returned flow inside the coroutine.
                if (
                    percentage > 0.0 && !recordId.contains("_FREE")
                ) statisticsRepository.sendStatistics(buildStatisticsInfo(this)).collect()
            }
        }

    private fun statisticsTask(statisticsRepository: StatisticsRepository) =
        MainScope().launch {
            provider?.getMediaInfo()?.run {
                if (
                    percentage > 0.0 && !recordId.contains("_FREE")
                ) statisticsRepository.saveStatistics(buildStatisticsInfo(this))
            }
        }

    private val lastPositionRunnable = Runnable {
        lastPositionTask(velvitroRepository)
    }

    private fun lastPositionTask(velvitroRepository: CheckoutsRepository) =
        MainScope().launch {
            provider?.getMediaInfo()?.run {
                "StatsHelper: send last used $currentChapter $position"
                // Unlike the statistics tasks, this sync also covers free records. The stored
                // progress is read first so its id can be reused, and with none the id is empty.
                // When nubePlayerId is empty the record id is used as the key, e.g. nubePlayerId
                // "" and recordId "r1" send under "r1".
                if (
                    percentage > 0.0
                ) velvitroRepository.getReadingProgress(recordId).flatMapLatest { savedProgress ->
                    velvitroRepository.sendReadingProgress(
                        nubePlayerId.ifEmpty { recordId },
                        ReadingProgress(
                            recordId = nubePlayerId.ifEmpty { recordId },
                            id = savedProgress?.id.orEmpty(),
                            timestamp = System.currentTimeMillis(),
                            position = position.toString(),
                            chapter = (currentChapter + 0).toString(),
                            percent = percentage
                        )
                    )
                }.collect()
            }
        }

    // duration and isFree keep their default values
    private fun buildStatisticsInfo(
        info: StatisticsMediaInfo,
    ) = RankingNavigationDirections(
        id = 0L,
        categoryNames = "",
        dateOpenStored = info.dateOpen,
        dateCloseStored = info.dateClose,
        loanId = info.loanId,
        recordId = info.recordId,
        percentage = info.percentage,
        lastChapterRead = info.currentChapter.toString(),
        isAudio = info.isAudio,
        isVideo = !info.isAudio
    )
}
