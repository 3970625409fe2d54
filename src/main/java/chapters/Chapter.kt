package chapters

/** A chapter (one file) of a downloaded title: the record, the chapter's resource and its folder. */
data class Chapter(
    val recordId: String,
    val resourceId: String,
    val folder: String,
    val title: String,
)
