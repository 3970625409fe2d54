package suggestions

/** A purchase suggestion of the member: the title suggested, its state and date. */
data class CoverModel(
    val id: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val isbn: String,
    val cover: String,
    val status: String,
    val date: String,
)
