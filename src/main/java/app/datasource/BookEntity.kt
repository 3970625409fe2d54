package app.datasource

/** One of the member's loans: the record lent, its dates and whether it may be renewed again. */
data class BookEntity(
    val id: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val issueDate: String,
    val startDate: String,
    val endDate: String,
    val renewals: Int,
    val renewable: Boolean,
    val status: String,
)
