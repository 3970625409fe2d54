package domain

/** A record as the bookshelf opens it: its ids, title, formats and the series it belongs to. */
data class AnnotationInfo(
    val id: String,
    val recordId: String,
    val title: String,
    val formats: List<String>,
    val series: String?,
)
