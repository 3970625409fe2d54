package app.model

/** A badge the member can earn: what it asks for, how far the member is and how often it was won. */
data class BadgeModel(
    val id: Int,
    val category: String,
    val title: String,
    val description: String,
    val icon: String,
    val goal: Int,
    val progress: Int,
    val timesWon: Int,
)
