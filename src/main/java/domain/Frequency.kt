package domain

/** The period a challenge's target applies to; NO_TIME_UNIT for a target over the whole challenge. */
enum class Frequency {
    DAY,
    WEEK,
    MONTH,
    NO_TIME_UNIT,
}
