package app.datasource

/** A title in the member's checkout history: the record and when it was lent and returned. */
data class BookEntryModel(
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val startDate: String,
    val endDate: String,
)
