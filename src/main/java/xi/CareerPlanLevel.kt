package xi

/** A title a skill asks for: the record, its name and its cover. */
data class CareerPlanLevel(
    val id: String,
    val recordId: String,
    val level: String,
    val icon: String,
)
