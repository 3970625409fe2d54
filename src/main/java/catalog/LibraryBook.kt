package catalog

/** A title of the library's catalogue as the device keeps it. */
data class LibraryBook(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val isbn: String,
)
