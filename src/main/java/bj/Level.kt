package bj

/** A level of a skill: how many of its steps the member has done; a locked level cannot be opened. */
data class Level(
    val title: String,
    val completedSteps: Int,
    val totalSteps: Int,
    val isLocked: Boolean,
)
