package author

/** An author the member follows, and since when (milliseconds). */
data class AuthorEntry(
    val patronId: String,
    val author: String,
    val followDate: Long,
)
