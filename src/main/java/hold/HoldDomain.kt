package hold

/** The answer to a hold request: the server's result and the hold placed, with its place in the queue. */
data class HoldDomain(
    val result: String,
    val holdId: String,
    val recordId: String,
    val position: Int,
    val status: String,
)
