package records

/** A highlight or note of the member in a book: where it is, its colour, text and note. */
data class Annotation(
    val id: String,
    val bookId: String,
    val isPublic: Boolean,
    val extendedPointer: String,
    val color: String,
    val note: String,
    val text: String,
    val position: String,
    val createdAt: Long,
    val isDeleted: Boolean,
)
