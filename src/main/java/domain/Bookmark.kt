package domain

/**
 * A bookmark in an audiobook: its chapter and the time in it (seconds), a title and a note;
 * isSynced tells whether the server has it, isDeleted marks one waiting to be deleted there.
 */
data class Bookmark(
    val id: String,
    val mediaId: String,
    val userId: String,
    val title: String,
    val chapterIndex: Int,
    val time: Long,
    val note: String,
    val isSynced: Boolean,
    val isDeleted: Boolean,
)
