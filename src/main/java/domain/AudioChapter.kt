package domain

/** A chapter of an audiobook: its number, length (milliseconds) and the part it is in; its name. */
data class AudioChapter(
    val chapterNumber: Int,
    val duration: Long,
    val partNumber: Int,
) {
    var name: String = ""
    var subtitle: String = ""
}
