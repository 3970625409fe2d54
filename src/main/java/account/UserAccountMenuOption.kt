package account

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the user account menu: the id the account screen navigates by (its MenuItem2 ids),
 * the title and icon resources, whether the row shows the arrow to a next screen, and whether it
 * is a separator (a divider with neither title nor icon).
 */
data class UserAccountMenuOption(
    val id: Int,
    @StringRes val title: Int = 0,
    @DrawableRes val icon: Int = 0,
    val isNextButtonVisible: Boolean = true,
    val isSeparator: Boolean = false
)
