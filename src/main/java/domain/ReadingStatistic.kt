package domain

/**
 * The reading statistic under the name the statistics screens import it by.
 */
typealias ReadingStatistic = model.ReadingStatistic
