package shelves

/** A user group (shelf): its name and cover, the records it holds and whether others may see it. */
data class Shelf(
    val id: Int,
    val name: String,
    val description: String?,
    val cover: String?,
    val recordIds: List<String>,
    val updatedAt: Long,
    val items: List<String>,
    val isPublic: Boolean,
)
