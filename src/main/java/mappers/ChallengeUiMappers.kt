package mappers

import challenge.ChallengeDomain
import challenges.ChallengeHistoryItem
import domain.ChallengeStatus
import domain.ChallengeType
import domain.Frequency
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A running challenge as its card shows it; one the member did not make is the administrator's. */
fun ChallengeDomain.toUi(): ChallengeUi = ChallengeUi(
    id = id.toString(),
    name = title,
    type = ChallengeType.valueOf(type),
    frequency = Frequency.valueOf(frequency),
    target = goal,
    progress = progress,
    startDate = challengeTime(startDate),
    endDate = challengeTime(endDate),
    status = if (isActive) ChallengeStatus.ACTIVE else ChallengeStatus.FINISHED,
    isCompleted = progress >= goal,
    isCreatedByAdmin = !isPersonal,
)

/** A challenge of the history: it has ended, met or not. The history gives no period, so none. */
fun ChallengeHistoryItem.toUi(): ChallengeUi = ChallengeUi(
    id = id.toString(),
    name = title,
    type = ChallengeType.valueOf(type),
    frequency = Frequency.NO_TIME_UNIT,
    target = goal,
    progress = progress,
    startDate = challengeTime(startDate),
    endDate = challengeTime(endDate),
    status = ChallengeStatus.FINISHED,
    isCompleted = progress >= goal,
    isCreatedByAdmin = !isPersonal,
)

/** The server's dates come as UTC ISO-8601 with milliseconds; none at all is the epoch. */
private fun challengeTime(date: String): Long {
    if (date.isEmpty()) return 0L
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(date)?.time ?: 0L
}
