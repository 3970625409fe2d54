/*
 * Display row for one score kind with its value, amount and subtotal.
 */
package app.badges.ui

import gamification.ScoreType

data class ScoreDetailUi(
    val type: ScoreType.ScoreKind,
    val value: Int,
    val amount: Int,
    val subTotal: Int
)
