package domain

/** A challenge still running, or one whose end date has passed. */
enum class ChallengeStatus {
    ACTIVE,
    FINISHED,
}
