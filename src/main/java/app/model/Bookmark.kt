package app.model

/**
 * A bookmark (cue) the member set in an audiobook or a video: the title it is in (and the cloud
 * player's media it was set on), its chapter and where in it, its name and when.
 */
data class Bookmark(
    val id: String,
    val bookId: String,
    val cdn: String?,
    val position: String,
    val title: String,
    val date: Long,
    val chapter: Int = 0,
)
