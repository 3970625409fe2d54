package domain

/** What the publisher tells of an audiobook: its title, size (bytes) and kind. */
data class PublisherInfo(
    val title: String,
    val size: Long,
    val type: String,
)
