package xv

import androidx.annotation.StringRes
import es.velvitro.eleo.R

/**
 * The kinds of carousel the catalogue's home shows: a collection the library put together (titled
 * by the library), one chosen for the member, or a selection of user lists. [titleRes] is the
 * heading a carousel of that kind gets when it brings no title of its own.
 */
enum class RankingNavigationDirections(@StringRes val titleRes: Int) {
    GENERIC(R.string.CATALOG_TITLE),
    GENERIC_BY_SELECTION(R.string.CATALOG_TITLE),
    GENERIC_BY_LIST_SELECTION(R.string.CATALOG_TITLE);

    companion object {
        /** The kind named [value], or null: a carousel of another kind has no heading to show. */
        fun fromValue(value: String): RankingNavigationDirections? = values().firstOrNull { it.name == value }
    }
}
