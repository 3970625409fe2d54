package domain

/**
 * An audiobook checkout as the player opens it: the record and its copy (media), its chapters, what
 * the publisher says of the book, and the licence that unlocks its content.
 */
data class BookInfo(
    val id: String,
    val recordId: String,
    val mediaId: String,
    val chapters: List<AudioChapter>,
    val publisher: PublisherInfo,
    val license: LicenseRequest,
)
