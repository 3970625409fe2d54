package app.mapping.challenges

import app.domain.challenges.ActiveChallengeModel
import challenges.ActiveChallenge

/** The server's active challenge as the challenge screens' model. */
fun ActiveChallenge.toActiveChallengeModel(): ActiveChallengeModel = ActiveChallengeModel(
    id,
    title.orEmpty(),
    type.orEmpty(),
    goal,
    frequency.orEmpty(),
    progress,
    percentage,
    startDate.orEmpty(),
    endDate.orEmpty(),
    status.orEmpty(),
)
