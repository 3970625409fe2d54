package scoremapping

import gamification.ScoreDetail
import scores.ScoreType

/** The lines of a month's score, one a kind of activity. */
fun ScoreDetail.toScoreTypes(): List<ScoreType> = items.map { item ->
    ScoreType(item.type.orEmpty(), item.count, item.points)
}
