package carousel

/** A carousel of the catalogue's home: its title and the records it shows, in order. */
data class CarouselModel(
    val id: String,
    val title: String,
    val recordIds: List<String>,
    /** The records themselves, as the server sends them with the carousel. */
    val records: List<models.AnnotationRaw> = emptyList(),
)
