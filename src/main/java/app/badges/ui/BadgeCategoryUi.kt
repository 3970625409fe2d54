/*
 * Groups the badges shown together under one badge category type.
 */
package app.badges.ui

import gamification.BadgeType

data class BadgeCategoryUi(
    val type: BadgeType.BadgeCategoryType,
    val badges: List<BadgeUi>
)
