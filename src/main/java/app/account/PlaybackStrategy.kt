package app.account

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the account menu: the option id the screen acts on, its title and icon, and whether
 * it is an option or a section header.
 */
data class PlaybackStrategy(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val type: IDataSet,
)
