package domain

/**
 * The statistics content format under the name the statistics screens import it by.
 */
typealias ContentFormat = model.ContentFormat
