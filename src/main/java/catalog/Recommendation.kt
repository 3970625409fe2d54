package catalog

/** A title recommended to the member, as the device keeps it. */
data class Recommendation(
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
)
