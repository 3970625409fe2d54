package model

/**
 * A chapter of a title as the player loads it: its name, its place (part [volume], number
 * [trackNumber], position [index] in the title), its length in milliseconds, and the record, loan
 * and copy it belongs to. Chapters sort by part, then by position.
 */
data class Chapter(
    val title: String,
    val index: Int,
    val volume: Int,
    val duration: Long,
    val trackNumber: Int,
    val recordId: String,
    val loanId: String,
    val nubePlayerId: String,
) : Comparable<Chapter> {
    override fun compareTo(other: Chapter): Int =
        compareValuesBy(this, other, { it.volume }, { it.index })
}
