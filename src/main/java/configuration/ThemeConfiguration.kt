package configuration

import java.io.Serializable

/**
 * How the library groups the subject (thema) facet's values: the title of the grouped list and
 * its categories, each matching the value codes its patterns name.
 */
data class ThemeConfiguration(
    val title: String = "",
    val categories: List<ThemeCategory> = emptyList(),
) : Serializable
