package app.gamification

/**
 * The texts of the points information page: title, subtitle and how points are earned by
 * borrowing, commenting, consuming and rating.
 */
data class GamificationInfo(
    val title: String,
    val subTitle: String,
    val toBorrow: String,
    val toComment: String,
    val toConsume: String,
    val toValue: String,
)
