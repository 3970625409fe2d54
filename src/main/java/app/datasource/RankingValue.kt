package app.datasource

/** One ranking table (the platform's or the centre's, all time or this month) with the members' names. */
data class RankingValue(
    val center: String,
    val totalUsers: Int,
    val positions: List<Position>,
    val usersMap: Map<String, String>,
) {
    /** A member's place in the table and the score that gave it. */
    data class Position(val user: String, val position: Int, val score: Int)
}
