/*
 * Display data for one badge: times won, progress toward goal, and its kind.
 */
package app.badges.ui

import gamification.BadgeDefinition

data class BadgeUi(
    val id: Int,
    val title: String,
    val description: String,
    val iconUrl: String,
    val timesWon: Int,
    val progress: Int,
    val goal: Int,
    val type : BadgeDefinition.BadgeKind
)
