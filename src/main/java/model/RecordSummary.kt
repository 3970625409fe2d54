package model

/** A loan as a checkout or a return leaves it: the record, its state, dates and where its content is. */
data class RecordSummary(
    val result: String,
    val id: Int,
    val recordId: String,
    val status: String,
    val dueDate: String,
    val returnDate: String,
    val downloadUrl: String,
    val licenseUrl: String,
)
