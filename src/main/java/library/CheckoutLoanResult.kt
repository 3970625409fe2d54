package library

/** The answer to a checkout of an RSS record: the loan made and where its content is. */
data class CheckoutLoanResult(
    val result: String,
    val id: Int,
    val recordId: String,
    val status: String,
    val dueDate: String,
    val downloadUrl: String,
    val url: String,
    val licenseUrl: String,
)
