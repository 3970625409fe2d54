/*
 * Turns a reading challenge from the server into a row of the challenge history.
 */
package challengemapping

import challenges.ActiveChallenge
import challenges.ChallengeHistoryItem

/**
 * Missing texts become empty strings; challengeId, frequency, percentage and active are dropped.
 */
fun ActiveChallenge.toChallengeHistoryItem(): ChallengeHistoryItem = ChallengeHistoryItem(
    id,
    type.orEmpty(),
    title.orEmpty(),
    goal,
    progress,
    personal,
    status.orEmpty(),
    startDate.orEmpty(),
    endDate.orEmpty(),
)
