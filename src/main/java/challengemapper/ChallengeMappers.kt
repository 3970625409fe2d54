/*
 * Turns a reading challenge as the server sends it into the app's ChallengeDomain.
 */
package challengemapper

import challenge.ChallengeDomain
import challenges.ActiveChallenge

/**
 * Missing texts become empty strings; numbers, flags and the nullable challengeId pass through
 * unchanged.
 */
fun ActiveChallenge.toChallengeDomain(): ChallengeDomain = ChallengeDomain(
    id,
    challengeId,
    type.orEmpty(),
    title.orEmpty(),
    goal,
    frequency.orEmpty(),
    personal,
    startDate.orEmpty(),
    endDate.orEmpty(),
    progress,
    percentage,
    status.orEmpty(),
    active,
)
