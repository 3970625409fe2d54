package app.datasource

/** A skill of the career plan as its detail screen shows it, with the titles that make it up. */
data class CarrerPlanSectionModel(
    val id: String,
    val title: String,
    val description: String,
    val recordIds: List<String>,
)
