package careerplan

/**
 * A skill of the current career plan as its card shows it: its name, the level it belongs to, the
 * titles read of those it asks for and the percentage that makes.
 */
data class ItemViewModel(
    val id: String,
    val name: String,
    val subtitle: String,
    val percentage: Int,
    val level: Int,
    val completed: Int,
    val total: Int,
    val iconInfo: SkillIconInfo,
)
