package careerplan

/** The member's current career plan: its title, the level under way, the progress, its levels and their skills. */
data class CareerPlanData(
    val id: String,
    val title: String,
    val subtitle: String,
    val label: String,
    val progress: Int,
    val levels: List<CurrentCareerPlan.Level>,
    val skills: List<ItemViewModel>,
)
