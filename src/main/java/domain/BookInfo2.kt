package domain

/** A title's information as the device keeps it: the record, its title and its copies (media). */
data class BookInfo2(
    val recordId: String,
    val title: String,
    val count: Int,
    val items: List<MediaInfo>,
)
