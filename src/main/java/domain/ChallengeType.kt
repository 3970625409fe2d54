package domain

/** What a reading challenge counts: reading time, titles borrowed or titles read. */
enum class ChallengeType {
    READING_TIME_CHALLENGE,
    CHECKOUT_TITLES_CHALLENGE,
    TITLES_READ_CHALLENGE,
}
