package app.model

/** A bookmark (cue) the member set in an audiobook or a video: where in the title, with its name and when. */
data class Bookmark(
    val id: String,
    val bookId: String,
    val position: Long,
    val title: String,
    val date: Long,
)
