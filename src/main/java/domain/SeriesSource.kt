package domain

/** A series (or other external collection) a record links to, as the link statistics report it. */
data class SeriesSource(
    val id: String,
    val name: String,
    val description: String,
    val cover: String,
    val url: String,
    val type: String,
    val count: Int,
    val order: Int,
)
