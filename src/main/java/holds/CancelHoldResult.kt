package holds

/** A cancelled hold as the server returns it. */
data class CancelHoldResult(
    val holdId: String,
    val recordId: String,
    val status: String,
    val cancelDate: String,
)
